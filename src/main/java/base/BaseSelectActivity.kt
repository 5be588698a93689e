package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the picker hosts: once the host has set up its content ([setupViews]) it may offer its
 * prompt ([showPromo]).
 */
abstract class BaseSelectActivity : AppCompatActivity() {
    open fun showPromo() {
    }

    open fun setupViews() {
        showPromo()
    }
}
