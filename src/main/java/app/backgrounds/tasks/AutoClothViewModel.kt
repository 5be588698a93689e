/*
 * Holds the auto-cloth screen state: the cloth catalogue from the photo database, the chosen
 * cloth, and flags for addon install and auto-cloth enablement. A listener is added to the shared
 * addon component on creation and removed in onCleared, so those two steps must stay paired.
 * startProcessing checks the addon, marks work busy, launches the cutout coroutine and passes the
 * bitmap to the addon instance.
 */
package app.backgrounds.tasks

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import app.photoid.AddonManager as ClothAddonComponent
import install.IdleState as AddonIdle
import install.InstallState
import com.fenvaro.photos.id.common.data.clothes.Clothes
import app.autocloth.AutoClothAddon
import app.autocloth.AutoClothListener as TaskDispatcher
import app.clothes.ClothType
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AutoClothViewModel(
    application: Application,
    clothAddonComponent: ClothAddonComponent,
) : AndroidViewModel(application) {

    /**
     * Recorded by startProcessing after the cutout coroutine is launched and before the bitmap
     * reaches the addon.
     */
    var selectedCloth: ClothItem? = null
    var processing = false
    @JvmField var pendingBitmapJob: Job? = null

    val addon = clothAddonComponent
    @JvmField val addonComponent = clothAddonComponent
    val clothState = MutableStateFlow<ClothItem?>(null)
    @JvmField val clothStateAlias = clothState
    val clothStateFlow = clothStateAlias.asStateFlow()
    @JvmField val categoryState = MutableStateFlow<InstallState>(AddonIdle)
    val categoryStateAlias = categoryState
    val genderState = MutableStateFlow(IdleState)
    val genderStateAlias = genderState
    val listenerHandle = TaskDispatcher(20, this)
    val preferences = MMKV.defaultMMKV()
    /**
     * True only when the addon is installed and the stored preference, default true, allows it;
     * for example, addon not installed with the preference true gives false.
     */
    val autoClothEnabledState =
        MutableStateFlow(clothAddonComponent.isInstalled && preferences.getBoolean("auto_cloth_enabled", true))
    val autoClothEnabledAlias = autoClothEnabledState
    /**
     * Built once at construction and left null when the addon was not installed then, which makes
     * startProcessing throw.
     */
    var addonInstance: AutoClothAddon? =
        if (clothAddonComponent.isInstalled) ClothAddonComponent.createAddon(getApplication<Application>(), listenerHandle) else null
    val listener = StateUpdater(this)

    @JvmField val photoFlow: StateFlow<Clothes?>
    val clothEvents get() = photoFlow

    init {
        val clothDao = AppInitializer.getInstance(application)
            .initializeComponent(IDPhotoDatabaseInitializer::class.java)
            .getPhotoDao()
        val menClothes = clothDao.getClothesByType(ClothType.MEN) as Flow<List<ClothItem>>
        val womenClothes = clothDao.getClothesByType(ClothType.WOMEN) as Flow<List<ClothItem>>
        val kidsClothes = clothDao.getClothesByType(ClothType.KIDS) as Flow<List<ClothItem>>
        // combine emits only after each of the three DAO flows has emitted once, so this state
        // stays null until then, and it runs only while collected.
        photoFlow = combine(menClothes, womenClothes, kidsClothes) { men, women, kids ->
            Clothes("1", men, women, kids)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Locked on the component because its listener list is shared; onCleared removes the
        // listener under the same lock.
        synchronized(clothAddonComponent) {
            clothAddonComponent.listeners.add(listener)
        }
    }

    fun startProcessing(clothItem: ClothItem?, bitmap: Bitmap?) {
        if (!addon.isInstalled || addonInstance == null) {
            throw IllegalStateException("AutoClothAddon is not installed")
        }
        // A second call while processing is still true throws instead of starting another addon
        // run.
        if (processing) throw IllegalStateException("AutoClothAddon is processing")
        processing = true
        viewModelScope.launch { getCutoutCoroutine() }
        selectedCloth = clothItem
        addonInstance!!.process(bitmap)
    }

    fun applyCloth(clothItem: ClothItem) {
        viewModelScope.launch { getApplyClothCoroutine(clothItem) }
    }

    fun setAutoClothEnabled(enabled: Boolean) {
        preferences.putBoolean("auto_cloth_enabled", enabled)
        // The preference is saved even when the addon is missing, but the state then stays false.
        autoClothEnabledState.update { addon.isInstalled && enabled }
    }

    public override fun onCleared() {
        synchronized(addon) {
            addon.listeners.remove(listener)
        }
    }
}
