package app.country

import com.fenvaro.photos.id.R

/**
 * The countries a user can pick on the country screen, each with its name and flag. The locale is
 * the country code the specifications carry (SpecificIDPhoto.locale).
 */
object CountryList {

    @JvmStatic
    fun all(): List<CountryItem> = listOf(
        CountryItem("CN", R.string.country_cn, R.drawable.ic_country_cn),
        CountryItem("US", R.string.country_us, R.drawable.ic_country_us),
        CountryItem("GB", R.string.country_gb, R.drawable.ic_country_gb),
        CountryItem("CA", R.string.country_ca, R.drawable.ic_country_ca)
    )
}
