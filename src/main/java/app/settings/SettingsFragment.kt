package app.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import java.util.Random

import q1.t_2

import meldero.com.habitcontrol.R
import common.PrefsStore
import common.DateTimeUtilsKt.resolveThemeAttribute
import icons.IconBuilder
import listeners.ConsentCallback
import icons.IconType

class SettingsFragment : t_2() {

    companion object {
        @JvmStatic
        fun generateTag(tag: String): String {
            val rand = Random()
            val generator = System.currentTimeMillis().toString() +
                    tag + rand.nextInt(90000) + 100000

            return generator
        }

        /**
         * One instance, shared by every preference passed to bindPreference.
         */
        @JvmField
        val cache = ConsentCallback(10)

        @JvmStatic
        fun bindPreference(consent: Preference){
            consent.e = this.cache
            val context = consent.a
            // Reads the file "<packageName>_preferences" in mode 0 (Context.MODE_PRIVATE), falling
            // back to the empty default when the key is absent. The !! throws if the context is
            // null.
            this.cache.c(
                consent, context!!.getSharedPreferences(
                    context!!.packageName + "_preferences",
                    0
                ).getString(consent.l, "")
            )
        }
    }

    override fun g() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // super.onActivityCreated must run first. Without b, this method throws instead of
        // continuing.
        if (null == this.b) {
            throw RuntimeException("This should be called after super.onCreate.")
        } else {
            // Every key used below must exist in R.xml.settings. The "as ListPreference" casts and
            // the !! in bindPreference throw on a missing key, while the ?. calls skip it. The
            // values passed to w default to "Medium", "10" or "Compact" when unset. urge_time gets
            // a suffix, so "10" becomes "10 min(s)". The hard-coded file name must equal
            // packageName + "_preferences", or these reads and bindPreference use different files.
            this.h(this.b.c(requireContext(), R.xml.settings, this.b.g))
            (this.f("motivation_text_size") as ListPreference).w(
                PrefsStore.getString(
                    "motivation_text_size",
                    "Medium",
                    "meldero.com.habitcontrol_preferences"
                )
            )
            (this.f("journal_text_size") as ListPreference).w(
                PrefsStore.getString(
                    "journal_text_size",
                    "Medium",
                    "meldero.com.habitcontrol_preferences"
                )
            )
            (this.f("counter_text_size") as ListPreference).w(
                PrefsStore.getString(
                    "counter_text_size",
                    "Medium",
                    "meldero.com.habitcontrol_preferences"
                )
            )
            (this.f("urge_time") as ListPreference).w(
                PrefsStore.getString(
                    "urge_time",
                    "10",
                    "meldero.com.habitcontrol_preferences"
                ) + " min(s)"
            )
            (this.f("journal_list_view") as ListPreference).w(
                PrefsStore.getString(
                    "journal_list_view",
                    "Compact",
                    "meldero.com.habitcontrol_preferences"
                )
            )

            // All icons share size 28 and the theme's textColorSecondary. requireActivity() throws
            // if the fragment is not attached.
            f("pref_backup")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.BACKUP; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("urge_time")?.v(IconBuilder(activity)
                .apply { icon = IconType.URGE_TIME; size(28) }
                .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                .build()
            )

            f("gender")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.GENDER; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("pref_reset_tutorial")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.RESET_TUTORIAL; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("pref_start_fresh")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.START_FRESH; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("show_pollfish_survey")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.SURVEY; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("pref_theme_select")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.THEME; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            // The three text-size entries reuse one icon type.
            f("counter_text_size")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.TEXT_SIZE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("motivation_text_size")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.TEXT_SIZE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("journal_text_size")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.TEXT_SIZE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("journal_list_view")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.LIST_VIEW; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("pref_set_pass")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.SET_PASSWORD; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("pref_remove_pass")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.REMOVE_PASSWORD; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )


            f("pref_contact")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.CONTACT; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            f("pref_translate")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.TRANSLATE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("pref_rate")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.RATE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("pref_policy")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.POLICY; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            f("pref_version")?.v(
                IconBuilder(activity)
                    .apply { icon = IconType.VERSION; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            // Only the integer tells these handlers apart: contact 0, set password 1, remove
            // password 2, backup 3, policy 4, reset tutorial 5, start fresh 6, theme 7.
            this.f("pref_contact")?.f = SettingsClickListener(
                this,
                0
            )
            this.f("pref_set_pass")?.f = SettingsClickListener(
                this,
                1
            )
            this.f("pref_remove_pass")?.f = SettingsClickListener(
                this,
                2
            )
            this.f("pref_backup")?.f = SettingsClickListener(
                this,
                3
            )
            this.f("pref_policy")?.f = SettingsClickListener(
                this,
                4
            )

            this.f("pref_reset_tutorial")?.f = SettingsClickListener(
                this,
                5
            )

            this.f("pref_start_fresh")?.f = SettingsClickListener(
                this,
                6
            )

            this.f("pref_theme_select")?.f = SettingsClickListener(
                this,
                7
            )

            // All five share the companion cache. Unlike the ?. calls above, !! makes a missing
            // key throw here.
            bindPreference((f("urge_time"))!!)
            bindPreference((f("motivation_text_size"))!!)
            bindPreference((f("journal_text_size"))!!)
            bindPreference((f("counter_text_size"))!!)
            bindPreference((f("journal_list_view"))!!)
        }
    }
}
