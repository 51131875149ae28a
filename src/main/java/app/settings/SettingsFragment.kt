/*
 * Builds the settings screen once the host activity exists: it inflates the preference XML, fills
 * list-preference summaries from stored values, gives named entries a size-28 icon tinted with the
 * theme's secondary text colour, and attaches click handlers and a shared change listener. The
 * companion object holds that listener, a SummaryUpdater shared by every instance of the fragment,
 * together with bindPreference, which wires a preference to it and shows its current value. All
 * setup sits in onActivityCreated, where inflation must come first because every later lookup
 * depends on it.
 */
package app.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import java.util.Random

import androidx.preference.PreferenceFragmentCompat

import meldero.com.habitcontrol.R
import common.PrefsStore
import common.DateTimeUtilsKt.resolveThemeAttribute
import icons.IconBuilder
import listeners.SummaryUpdater
import icons.IconType

class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Builds a string by concatenation, not arithmetic: current millis, the tag, a random int
         * in 0..89999, then the literal 100000 appended as text. With millis 1234, tag "a" and
         * random 7 the result is "1234a7100000".
         */
        @JvmStatic
        fun generateTag(tag: String): String {
            val rand = Random()
            val generator = System.currentTimeMillis().toString() +
                    tag + rand.nextInt(90000) + 100000

            return generator
        }

        /**
         * One SummaryUpdater, built with 10, is shared by every SettingsFragment instance and acts
         * as the change listener for each bound preference.
         */
        @JvmField
        val cache = SummaryUpdater(10)

        /**
         * Attaches the shared listener, then reads the preference's current string from the file
         * named by the package name plus "_preferences", opened in mode 0 (private), falls back to
         * an empty string, and passes that value to showSummary.
         */
        @JvmStatic
        fun bindPreference(consent: Preference){
            consent.onPreferenceChangeListener = this.cache
            val context = consent.context
            this.cache.showSummary(
                consent, context!!.getSharedPreferences(
                    context!!.packageName + "_preferences",
                    0
                ).getString(consent.key, "")
            )
        }
    }

    /**
     * Left empty; the preference hierarchy is added in onActivityCreated instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    /**
     * Runs after the host activity is created, so requireActivity() below has an activity to
     * return.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Checks that the preference manager exists before inflating XML into it.
        if (null == this.preferenceManager) {
            throw RuntimeException("This should be called after super.onCreate.")
        } else {
            // Inflation must come before every findPreference below. Each summary line casts
            // straight to ListPreference, so a key missing from the XML or of another type throws
            // here, while the icon and click blocks use ?. and skip missing keys. Values come from
            // PrefsStore with a named file and a default; for example, an unset urge_time shows
            // "10 min(s)".
            this.addPreferencesFromResource(R.xml.settings)
            (this.findPreference<Preference>("motivation_text_size") as ListPreference).setSummary(
                PrefsStore.getString(
                    "motivation_text_size",
                    "Medium",
                    "meldero.com.habitcontrol_preferences"
                )
            )
            (this.findPreference<Preference>("journal_text_size") as ListPreference).setSummary(
                PrefsStore.getString(
                    "journal_text_size",
                    "Medium",
                    "meldero.com.habitcontrol_preferences"
                )
            )
            (this.findPreference<Preference>("counter_text_size") as ListPreference).setSummary(
                PrefsStore.getString(
                    "counter_text_size",
                    "Medium",
                    "meldero.com.habitcontrol_preferences"
                )
            )
            (this.findPreference<Preference>("urge_time") as ListPreference).setSummary(
                PrefsStore.getString(
                    "urge_time",
                    "10",
                    "meldero.com.habitcontrol_preferences"
                ) + " min(s)"
            )
            (this.findPreference<Preference>("journal_list_view") as ListPreference).setSummary(
                PrefsStore.getString(
                    "journal_list_view",
                    "Compact",
                    "meldero.com.habitcontrol_preferences"
                )
            )

            // Each icon is built the same way: an IconType at size 28, tinted with the colour the
            // current theme resolves for textColorSecondary.
            findPreference<Preference>("pref_backup")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.BACKUP; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            findPreference<Preference>("urge_time")?.setIcon(IconBuilder(activity)
                .apply { icon = IconType.URGE_TIME; size(28) }
                .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                .build()
            )

            findPreference<Preference>("gender")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.GENDER; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            findPreference<Preference>("pref_reset_tutorial")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.RESET_TUTORIAL; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            findPreference<Preference>("pref_start_fresh")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.START_FRESH; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            findPreference<Preference>("show_pollfish_survey")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.SURVEY; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            findPreference<Preference>("pref_theme_select")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.THEME; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            // The three text-size preferences share the TEXT_SIZE icon.
            findPreference<Preference>("counter_text_size")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.TEXT_SIZE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("motivation_text_size")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.TEXT_SIZE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("journal_text_size")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.TEXT_SIZE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("journal_list_view")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.LIST_VIEW; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            // Setting and removing the password get separate icons and, below, separate action
            // codes 1 and 2.
            findPreference<Preference>("pref_set_pass")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.SET_PASSWORD; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("pref_remove_pass")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.REMOVE_PASSWORD; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )


            // Contact, translate, rate, policy and version get icons; of these only contact and
            // policy receive click actions below.
            findPreference<Preference>("pref_contact")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.CONTACT; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            findPreference<Preference>("pref_translate")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.TRANSLATE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("pref_rate")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.RATE; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("pref_policy")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.POLICY; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )
            findPreference<Preference>("pref_version")?.setIcon(
                IconBuilder(activity)
                    .apply { icon = IconType.VERSION; size(28) }
                    .color(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
                    .build()
            )

            // Each clickable entry gets its own PreferenceActions with this fragment and an
            // integer code: contact 0, set password 1, remove password 2, backup 3, policy 4,
            // reset tutorial 5, start fresh 6, theme 7.
            this.findPreference<Preference>("pref_contact")?.onPreferenceClickListener = PreferenceActions(
                this,
                0
            )
            this.findPreference<Preference>("pref_set_pass")?.onPreferenceClickListener = PreferenceActions(
                this,
                1
            )
            this.findPreference<Preference>("pref_remove_pass")?.onPreferenceClickListener = PreferenceActions(
                this,
                2
            )
            this.findPreference<Preference>("pref_backup")?.onPreferenceClickListener = PreferenceActions(
                this,
                3
            )
            this.findPreference<Preference>("pref_policy")?.onPreferenceClickListener = PreferenceActions(
                this,
                4
            )

            this.findPreference<Preference>("pref_reset_tutorial")?.onPreferenceClickListener = PreferenceActions(
                this,
                5
            )

            this.findPreference<Preference>("pref_start_fresh")?.onPreferenceClickListener = PreferenceActions(
                this,
                6
            )

            this.findPreference<Preference>("pref_theme_select")?.onPreferenceClickListener = PreferenceActions(
                this,
                7
            )

            // Only the five list preferences are bound, after their summaries were set above, and
            // !! throws if any key is missing. Binding reads from the package-named preferences
            // file, whereas the summaries above read through PrefsStore.
            bindPreference((findPreference<Preference>("urge_time"))!!)
            bindPreference((findPreference<Preference>("motivation_text_size"))!!)
            bindPreference((findPreference<Preference>("journal_text_size"))!!)
            bindPreference((findPreference<Preference>("counter_text_size"))!!)
            bindPreference((findPreference<Preference>("journal_list_view"))!!)
        }
    }
}
