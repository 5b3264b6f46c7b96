/*
 * Lets the user pick an alert's color from a grid of color icons and save it. onCreate inflates
 * the layout, requires every icon, row and toolbar view by ID, and wraps them in a SettingsViews
 * binding. It closes at once when the view model holds no alert, and otherwise preselects the icon
 * whose color matches the stored hex value. Icon clicks move a single selection kept in
 * selectedIcon, and the toolbar action maps that icon to a color resource and asks the view model
 * to save it. Observers registered after setup close the screen on success or show a dialog chosen
 * by the error code.
 */
package com.lanritia.visualfy.ui.alertcolorconfiguration

import activity.InjectableActivity
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.SettingsViews
import dialogs.DialogHelper
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel
import com.lanritia.visualfy.ui.customviews.AlertColorIcon

class AlertColorConfigurationActivity : InjectableActivity() {
    /**
     * Assigned in onCreate before the alert check, so it is already set whenever onResume reads
     * the toolbar from it.
     */
    private lateinit var binding: SettingsViews

    @JvmField
    var selectedIcon: AlertColorIcon? = null

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes such as rotation.
     */
    val viewModel: AlertConfigurationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching; the view joins the window only through
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_alert_color_configuration, null, false)
        // Each required view is looked up by ID, and a missing one throws a NullPointerException
        // naming the resource, so a layout lacking any of these IDs fails here rather than later
        // at a click or cast.
        val aquamarine = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.aquamarine)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.aquamarine))
        val blushPink = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.blush_pink)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.blush_pink))
        val brightTurquoise = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.bright_turquoise)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bright_turquoise))
        val cornflowerBlue = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.cornflower_blue)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cornflower_blue))
        val crusta = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.crusta)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.crusta))
        val dodgerBlue = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.dodger_blue)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dodger_blue))
        // The first and fifth rows are only checked for presence; their views are neither kept nor
        // passed to the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.fifth_row)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fifth_row))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.first_row)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_row))
        val fourthRow = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.fourth_row)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fourth_row))
        val greenYellow = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.green_yellow)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.green_yellow))
        val heliotrope = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.heliotrope)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.heliotrope))
        val malachite = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.malachite)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.malachite))
        val malibu = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.malibu)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.malibu))
        val radicalRed = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.radical_red)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.radical_red))
        val schoolBusYellow = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.school_bus_yellow)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.school_bus_yellow))
        val secondRow = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.second_row)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_row))
        val thirdRow = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.third_row)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.third_row))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_0)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_0))
        val turquoise = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.turquoise)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.turquoise))
        val vividTangerine = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.vivid_tangerine)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vivid_tangerine))
        val yellow = ViewBindings.findChildViewById<AlertColorIcon>(view, R.id.yellow)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.yellow))
        // The layout's root must be a ScrollView; any other root type throws ClassCastException
        // here.
        val root = view as ScrollView
        // The arguments must follow the order of the SettingsViews constructor, since the code
        // below reads the icons back only through the binding's own properties, cast to
        // AlertColorIcon.
        binding = SettingsViews(root, aquamarine, blushPink, brightTurquoise, cornflowerBlue, crusta, dodgerBlue,
                fourthRow, greenYellow, heliotrope, malachite, malibu, radicalRed, schoolBusYellow, secondRow,
                thirdRow, toolbar, turquoise, vividTangerine, yellow)
        setContentView(root)
        // Without an alert there is nothing to configure, and the return keeps the lookup below
        // from reading an alert that was never set. The content view is already set when this runs.
        if (!viewModel.hasAlert) {
            finish()
            return
        }
        // Keys are color ints resolved through this context at run time. If two resources resolve
        // to the same int, only the icon stored later stays in the map.
        val colorsMap: HashMap<Int, AlertColorIcon> = HashMap()
        colorsMap[ContextCompat.getColor(this, R.color.radical_red)] = binding.labelFour as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.crusta)] = binding.buttonTwo as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.vivid_tangerine)] = binding.buttonThree as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.school_bus_yellow)] = binding.listTwo as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.yellow)] = binding.buttonFour as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.green_yellow)] = binding.group as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.malachite)] = binding.labelTwo as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.bright_turquoise)] = binding.list as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.turquoise)] = binding.flipper as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.malibu)] = binding.labelThree as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.aquamarine)] = binding.container as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.dodger_blue)] = binding.icon as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.cornflower_blue)] = binding.buttonOne as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.heliotrope)] = binding.labelOne as AlertColorIcon
        colorsMap[ContextCompat.getColor(this, R.color.blush_pink)] = binding.loadingButton as AlertColorIcon

        // The alert stores an RGB hex string; subtracting 0x1000000 gives the opaque ARGB color int
        selectedIcon = colorsMap[Integer.decode("0x" + viewModel.alert!!.color) - 0x1000000]

        // For a stored color "FF0000", Integer.decode gives 16711680, and subtracting 0x1000000
        // gives -65536, the int form of 0xFFFF0000, which is the key looked up above. When no key
        // matches, nothing is preselected, and a string that is not hex throws
        // NumberFormatException from decode. Every icon gets the same listener, which is why that
        // listener can cast the clicked view to AlertColorIcon.
        selectedIcon?.isSelected = true
        (binding.labelFour as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.buttonTwo as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.buttonThree as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.listTwo as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.buttonFour as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.group as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.labelTwo as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.list as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.flipper as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.container as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.labelThree as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.icon as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.buttonOne as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.labelOne as AlertColorIcon).setOnClickListener(colorClickListener)
        (binding.loadingButton as AlertColorIcon).setOnClickListener(colorClickListener)
        // Observers are registered only after the alert check, so a screen closed for lacking an
        // alert never reacts to save results.
        registerObservers()
    }

    private fun registerObservers() {
        // Observed with the activity as lifecycle owner; a true value closes the screen and a
        // false one is ignored.
        viewModel.enabledState.observe(this, { it ->
            if (it) finish()
        })
        // Each error is a pair of a numeric code and a detail text, and a null value shows
        // nothing.
        viewModel.saveErrorState.observe(this, { it ->
            it?.let { error ->
                when (error.first) {
                    // Code 409 shows a confirmation whose accept button closes the screen; the
                    // other cases leave the screen open.
                    409 -> DialogHelper.showConfirmDialog(this, getString(R.string.no_internet_error),
                            getString(R.string.sound_info_added), getString(R.string.accept),
                            { _, _ -> finish() })
                    // Code 602 shows a fixed error text and drops the pair's detail.
                    602 -> DialogHelper.showErrorDialog(this, getString(R.string.no_internet_error),
                            getString(R.string.no_internet_error_text)
                    )
                    else -> with(getString(R.string.no_internet_error)) {
                        // Any other code shows the connection error text followed by the pair's
                        // second value. Inside with(...), this is the title string, so the
                        // activity has to be named explicitly.
                        DialogHelper.showErrorDialog(
                                this@AlertColorConfigurationActivity,
                                this,
                                buildString {
                                    append(getString(R.string.connection_error))
                                } + error.second + "<font color=#B8B8B8></font>"
                        )
                    }
                }
            }
        })
    }

    /**
     * Runs after onCreate and on each return to the screen. Alert info is refreshed from the view
     * model every time, and the toolbar and its OK action layout with its listener are set up
     * again.
     */
    public override fun onResume() {
        super.onResume()
        viewModel.refreshAlertInfo()
        setupToolbar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar_ok, toolbarClickListener)
    }

    /**
     * Clearing the old icon before storing the new one keeps exactly one icon selected. Clicking
     * the icon that is already selected clears it and selects it again, so it stays selected.
     */
    private val colorClickListener = View.OnClickListener { x ->
        selectedIcon?.isSelected = false
        selectedIcon = x as AlertColorIcon
        selectedIcon?.isSelected = true
    }

    /**
     * With no icon selected the tap does nothing. Otherwise the icon is mapped to a color resource
     * ID and handed to the view model, and the screen then closes only when enabledState emits
     * true or the 409 dialog is accepted.
     */
    private val toolbarClickListener = View.OnClickListener { v: View ->
        val icon = selectedIcon ?: return@OnClickListener
        val colorResourceId = SelectedColorToIdResourceMapper().map(icon)
        viewModel.changeAlertColor(colorResourceId)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
