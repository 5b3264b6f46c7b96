/*
 * Lets the user choose how a timer repeats, either as a preset period or as a custom rule, and
 * writes the choice into the recurrence returned by getTimerSound. onCreate checks the radio
 * button that matches the stored recurrence, or opens the custom section, and then attaches one
 * listener object to each radio button. The custom section sets up, in order, the interval range,
 * the period picker, the weekday picker when needed and the end-mode spinner, and each step reads
 * the current recurrence first. Week days are kept as a byte bitmask: showWeekDays turns it into
 * picker selections, and onWeekDayChanged updates it one bit at a time. Changes go straight into
 * the recurrence object and are saved through the view model when the user presses back.
 */
package com.lanritia.visualfy.ui.timerrepeatconfiguration

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.activity.viewModels
import app.binding.DrataRoBinding
import app.clicks.ClickActionListener
import app.hue.alert.RepeatInterval
import app.drataro.InjectableActivity
import app.drataro.IntervalChangeListener
import app.drataro.ItemSelectedListener
import app.drataro.RecurrenceModeClickListener
import app.drataro.RecurrencePeriodListener
import app.drataro.RecurrencePresetClickListener
import app.drataro.getTimerSound
import app.ui.controller.DispatchCallback
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel
import iconpicker.FabIconAdapter
import iconpicker.IconItem
import iconpicker.WeekDaysPicker
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

class DrataRoConfigurationActivity : InjectableActivity(),
    WeekDaysPicker.WeekDaysSelectionListener {

    companion object {
        /**
         * Passed as the integer argument to two of the listeners below.
         */
        const val DEFAULT_VALUE = 0

        /** Read by the merged listener classes before they cast to this activity; carries no value. */
        const val staticState = 0

        /** Read by the merged click listeners before they cast to this activity; carries no value. */
        const val INITIAL_STATE = 0

        /** Read by ReminderClickListener's end-date case before it casts to this activity; carries no value. */
        const val DEFAULT_MODE = 0
    }

    val timerConfigurationViewModel: TimerConfigurationViewModel by viewModels()

    fun getViewModel() = timerConfigurationViewModel
    /**
     * Each listener is created once with this activity and an integer. Listeners of the same class
     * differ only by that integer: the never and yearly buttons both use
     * RecurrencePresetClickListener, with 0 and 1.
     */
    private val neverClickListener = RecurrencePresetClickListener(this, DEFAULT_VALUE)
    private val dailyClickListener = RecurrenceModeClickListener(this, DEFAULT_VALUE)
    private val weeklyClickListener = ClickActionListener(8, this)
    private val monthlyClickListener = app.ui.ClickActionListener(this, 4)
    private val yearlyClickListener = RecurrencePresetClickListener(this, 1)
    private val customClickListener = RecurrenceModeClickListener(this, 1)
    lateinit var binding: DrataRoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrataRoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no timer loaded, the screen closes at once, before any getTimerSound()!! below can
        // run and before any listener is attached.
        if (timerConfigurationViewModel.timer == null) {
            finish()
            return
        }

        //Prepare the default selection
        if (getTimerSound()!!.recurrence.custom) {
            configureCustomRepeat()
        } else {
            // The stored period is mapped to RepeatInterval by its enum name, so valueOf throws if
            // that name is not a RepeatInterval constant.
            when (RepeatInterval.valueOf(getTimerSound()!!.recurrence.period.name)) {
                RepeatInterval.NEVER -> binding.never.isChecked = true
                RepeatInterval.DAILY -> binding.daily.isChecked = true
                RepeatInterval.WEEKLY -> binding.weekly.isChecked = true
                RepeatInterval.MONTHLY -> binding.monthly.isChecked = true
                RepeatInterval.YEARLY -> binding.yearly.isChecked = true
            }
        }
        setSupportActionBar(binding.toolbar0)
        setupActionBar(null, R.layout.toolbar, null)
        // Setting isChecked above does not call these click listeners, so the initial selection
        // leaves the recurrence unchanged.
        binding.never.setOnClickListener(neverClickListener)
        binding.daily.setOnClickListener(dailyClickListener)
        binding.weekly.setOnClickListener(weeklyClickListener)
        binding.monthly.setOnClickListener(monthlyClickListener)
        binding.yearly.setOnClickListener(yearlyClickListener)
        binding.custom.setOnClickListener(customClickListener)
    }

    /**
     * A tap anywhere outside a focused EditText removes its focus and closes the keyboard. The
     * event is still passed on, so the tap also reaches whatever was touched.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /** A preset was picked: the custom options close and the recurrence starts over. */
    fun refreshRepeatOptions() = hideRepeatOptions()

    /** The same refresh as refreshRepeatOptions, under the name the other merged listener uses. */
    fun refreshViews() = hideRepeatOptions()

    /** The holder of the alert being configured (the view model). */
    fun getAlertHolder() = getViewModel()

    /**
     * Closes the keyboard, hides the custom section and resets the recurrence. The counter text is
     * cleared because onBackPressed turns that text into the repetition count, and an empty field
     * becomes -1.
     */
    fun hideRepeatOptions() {
        val currentFocus = currentFocus

        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        binding.customConstraint.visibility = View.GONE
        binding.repetitionCounter.text.clear()
        getTimerSound()!!.recurrence.setDefaultValues()

    }

    fun configureCustomRepeat() {
        binding.custom.isChecked = true
        binding.customConstraint.visibility = View.VISIBLE

        //Preparing the interval spinner
        setIntervalRange()
        // The range and value are set before the plural check reads the picker, so the check sees
        // the stored interval: 3 weeks shows plural names and 1 week shows singular ones.
        binding.intervalPicker.setOnValueChangedListener(IntervalChangeListener(this))
        if (binding.intervalPicker.value > 1)
            showPluralPeriodNames()
        else
            showSingularPeriodNames()

        //Preparing the period spinner
        binding.periodPicker.minValue = 0
        binding.periodPicker.maxValue = 3
        // Picker indexes 0 to 3 stand for daily, weekly, monthly and yearly, in the same order as
        // displayedValues. Any other stored period, such as NEVER, is rewritten to DAILY.
        // setIntervalRange ran earlier with that old period, but its fallback range of 1 to 365 is
        // the daily one.
        binding.periodPicker.value = when (RepeatInterval.valueOf(getTimerSound()!!.recurrence.period.name)) {
            RepeatInterval.WEEKLY -> {
                showWeekDays()
                1
            }
            RepeatInterval.MONTHLY -> 2
            RepeatInterval.YEARLY -> 3
            else -> {
                getTimerSound()!!.recurrence.period = RepeatInterval.DAILY
                0
            }
        }

        binding.periodPicker.setOnValueChangedListener(RecurrencePeriodListener(this))

        //Preparing the Spinner
        binding.spinner.adapter = ArrayAdapter(  this,
            android.R.layout.simple_spinner_dropdown_item, 
            arrayOf(getString(R.string.timer_edit_always), getString(R.string.timer_edit_times), getString(R.string.timer_edit_until)))
        // A repetition count takes priority over an end date: repetition 5 selects the times entry
        // even when recurrenceEnd is set. Repetition -1 with an end date of 0 selects always.
        binding.spinner.setSelection(if (getTimerSound()!!.recurrence.repetition != -1) 1 else if (getTimerSound()!!.recurrence.recurrenceEnd != 0L) 2 else 0)
        binding.spinner.onItemSelectedListener = ItemSelectedListener(this)
        // Marking the recurrence as custom makes the next onCreate reopen this section instead of
        // checking a preset.
        getTimerSound()!!.recurrence.custom = true
    }

    /**
     * The range depends on the period: up to 52 weeks, 12 months or 10 years, and 365 for daily
     * and any other period. The value is assigned last because NumberPicker adjusts a value that
     * lies outside its current bounds.
     */
    fun setIntervalRange() {
        when (RepeatInterval.valueOf(getTimerSound()!!.recurrence.period.name)) {
            RepeatInterval.WEEKLY->{
                binding.intervalPicker.minValue = 1
                binding.intervalPicker.maxValue = 52}
            RepeatInterval.MONTHLY ->{
                binding.intervalPicker.minValue = 1
                binding.intervalPicker.maxValue = 12}
            RepeatInterval.YEARLY ->{
                binding.intervalPicker.minValue = 1
                binding.intervalPicker.maxValue = 10}
            else -> {
                binding.intervalPicker.minValue = 1
                binding.intervalPicker.maxValue = 365
            }
        }
        binding.intervalPicker.value = getTimerSound()!!.recurrence.interval
    }

    override fun onBackPressed() {
        // An empty counter is stored as -1, the same value configureCustomRepeat treats as having
        // no repetition count.
        val repetitions = if (binding.repetitionCounter.text.toString() != "") binding.repetitionCounter.text.toString().toInt() else -1
        getTimerSound()!!.recurrence.repetition = repetitions
        // Day bits are kept only while the weekday picker is shown; otherwise the mask is cleared
        // before saving.
        if (binding.weekdaysLayout.visibility != View.VISIBLE)
            getTimerSound()!!.recurrence.weekDays = 0
        // The timer is saved before super.onBackPressed, so the changes are written before the
        // activity finishes.
        timerConfigurationViewModel.saveTimer()
        super.onBackPressed()
    }

    /**
     * The four names must stay in picker index order, because periodPicker spans 0 to 3.
     */
    fun showPluralPeriodNames() {
        binding.periodPicker.displayedValues = arrayOf(getString(R.string.timer_edit_days), getString(R.string.timer_edit_weeks), getString(R.string.timer_edit_months), getString(R.string.timer_edit_years))
    }

    fun showSingularPeriodNames() {
        binding.periodPicker.displayedValues = arrayOf(getString(R.string.timer_edit_day), getString(R.string.timer_edit_week), getString(R.string.timer_edit_month), getString(R.string.timer_edit_year))
    }

    fun showWeekDays() {
        // onBackPressed checks this visibility to decide whether the day bits are kept.
        binding.weekdaysLayout.visibility = View.VISIBLE
        val recyclerViewId: Int = binding.weekdaysStub.id

        // create the week days picker
        val fabIconPicker = WeekDaysPicker(this, recyclerViewId)
        fabIconPicker.callback = DispatchCallback(2, this)
        // multiple selection mode
        fabIconPicker.mode = 2
        fabIconPicker.fillWidth = true
        fabIconPicker.recyclerView?.let {
            it.adapter = FabIconAdapter(
                fabIconPicker,
                fabIconPicker.layoutId,
                fabIconPicker.itemViewId,
                fabIconPicker.createItems(),
                fabIconPicker.fillWidth,
                fabIconPicker.itemWidth,
                fabIconPicker.itemHeight,
                fabIconPicker.horizontalMargin,
                fabIconPicker.gravity,
                fabIconPicker.innerPadding
            )
        }
        fabIconPicker.setSelectionListener(this)
        // Bit i of the mask selects day item i. For a mask of 5, index 0 has its bit set and is
        // selected, and the shift gives 2. Index 1 is skipped and the shift gives 1. Index 2 is
        // selected, the mask becomes 0 and the loop stops. Because this is a do-while loop, a mask
        // of 0 runs one pass and selects nothing.
        var binString = getTimerSound()!!.recurrence.weekDays
        var index = 0
        do {
            if (binString.toInt().and(1) != 0)
                fabIconPicker.select(index)
            binString = binString.toInt().shr(1).toByte()
            index++
        } while (binString.toInt() != 0)
    }

    /**
     * Nothing is done here; the mask is updated one item at a time in onWeekDayChanged.
     */
    override fun onSelectionChanged(selectedItems: ArrayList<IconItem>) {
    }

    override fun onWeekDayChanged(item: IconItem?) {
        // The item id is the bit position, so id 3 gives 8. Checking that item turns a mask of 5
        // into 13, and unchecking it turns 13 back into 5 by ANDing with the inverted bit.
        val weekDay = 1.shl(item!!.id).toByte()
        getTimerSound()!!.recurrence.weekDays = if (item.checked) getTimerSound()!!.recurrence.weekDays.or(weekDay) else weekDay.inv().and(getTimerSound()!!.recurrence.weekDays)
    }
}
