/*
 * Displays a paged, filterable list of notifications and opens a screen chosen by the type of a
 * tapped notification's payload. Loading goes through the view model: a refresh resets to the
 * first page, scrolling to the end asks for the next page, and each result callback fills the
 * list, appends to it, or shows a message in the empty view. The page counter, the end-of-paging
 * flag and the pending-refresh flag are shared by the scroll listener, the refresh path and every
 * completion callback. A horizontal bubble strip picks the channel filter, toolbar items mark or
 * archive everything, and live notifications arrive through EventBus while the screen is resumed.
 */
package com.lanritia.visualfy.ui.notificationcenter

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Channel
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.Geofence
import com.lanritia.visualfy.models.Incidence
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.models.NotificationAlert
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.ui.activities.IncidentDetailActivity
import com.lanritia.visualfy.ui.dssinvitationreceived.DssInvitationReceivedActivity
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity
import com.lanritia.visualfy.ui.notificationdetail.NotificationDetailActivity
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity

import com.lanritia.visualfy.lite.databinding.NotificationCenterBinding
import app.notification.base.ArchiveSwipeCallback
import app.notification.base.BaseNotificationCenterActivity
import app.notification.base.BubbleFilterAdapter
import app.notification.base.NotificationListAdapter
import app.notification.ui.BubbleFilterItemView
import app.notification.ui.BubbleFilterProgressListener
import app.notification.ui.BubbleFilterUpdateListener
import app.listeners3.ActivityLauncher
import app.listeners3.NotificationListener
import app.listeners3.ZoomListener
import app.hue.alert.ExtensionHelper.isWifiConnected
import app.hue.alert.ExtensionHelper.postOnMainThread
import app.hue.alert.MessageStatus
import dialogs.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.callbacks.ClickDispatcher

/**
 * Acts as its own pull-to-refresh listener and is passed to the list adapter and to the archive
 * swipe callback.
 */
class NotificationCenterActivity : BaseNotificationCenterActivity(), SwipeRefreshLayout.OnRefreshListener, NotificationListener {

    lateinit var binding: NotificationCenterBinding

    lateinit var adapter: NotificationListAdapter

    /**
     * Set when a refresh is asked for while a load is still running. Every load and bulk-update
     * completion callback checks it, clears it and then starts the deferred refresh, so the
     * request is not lost.
     */
    private var refreshPending = false

    val viewModel by viewModels<NotificationCenterViewModel>()

    /**
     * Zero-based page index sent to the view model. onRefresh resets it to INITIAL_PAGE and the
     * scroll listener raises it by one. Callbacks read it when they run, to tell a first page from
     * a later one.
     */
    private var page = INITIAL_PAGE

    /**
     * Recomputed from each non-empty batch size and set to true on an empty or failed later page.
     * The scroll listener checks it before asking for more.
     */
    private var noMorePages = false

    private val layoutManager = LinearLayoutManager(
        this,
        RecyclerView.VERTICAL,
        false
    )

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val totalItemCount = layoutManager.itemCount
            // lastVisibleItemPosition holds the first visible position and
            // firstVisibleItemPosition holds the count of laid-out children. Their sum reaches
            // totalItemCount once the last row is on screen.
            val lastVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleItemPosition: Int = layoutManager.childCount
            // Load the next page once the end of a full page is reached
            if (viewModel.isRefreshing.value == false && !noMorePages && (totalItemCount <= firstVisibleItemPosition + lastVisibleItemPosition)
                && lastVisibleItemPosition >= 0 && totalItemCount >= ITEMS_PER_PAGE
            ) {
                // With 100 rows, first visible 93 and 7 children, 100 <= 100 passes and page 1 is
                // requested. A list shorter than ITEMS_PER_PAGE never pages, and a null or true
                // isRefreshing blocks the request.
                page++
                invalidateOptionsMenu()
                // Passes the tag of the selected bubble, or null when no bubble is selected.
                loadNotifications(selectedFilter?.tag)
            }
        }
    }
    /**
     * Selecting a bubble (or null) replaces the filter and restarts from the first page. That
     * restart is deferred through refreshPending if a load is running.
     */
    private val channelClickListener = { filter: BubbleFilterItemView? ->
        selectedFilter = filter
        refreshNotifications()
    }
    private val notificationClickListener = { notification: Notification ->
        onNotification2(notification)
    }
    /**
     * Current channel filter, null when none is selected. Its tag is sent with every load and
     * compared with incoming EventBus notifications.
     */
    @JvmField
    var selectedFilter: BubbleFilterItemView? = null

    /**
     * Driven by the bubble strip's animation listeners. Each callback moves the list down and pads
     * its bottom by the same amount.
     */
    private val bubbleFilterListener = object : ZoomListener {
        override fun onZoomIn(value: Float) {
            val size: Int =
                resources.getDimensionPixelSize(R.dimen.bubble_filter_height)
            // Zooming in maps value to the remaining strip height. With a 48 px strip and value
            // 0.25 the list moves 36 px; value 1 brings it back to 0.
            val height = size - value * size
            binding.swipeRefresh.translationY = height
            binding.swipeRefresh.setPadding(0, 0, 0, height.toInt())
        }

        override fun onZoomOut(value: Float) {
            val size: Int =
                resources.getDimensionPixelSize(R.dimen.bubble_filter_height)
            // Zooming out grows the offset with value, mirroring onZoomIn: value 0.25 on a 48 px
            // strip gives 12 px.
            val height = value * size
            binding.swipeRefresh.translationY = height
            binding.swipeRefresh.setPadding(0, 0, 0, height.toInt())
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
        /**
         * The page size the scroll listener and loadNotifications compare against. A batch shorter
         * than this ends paging.
         */
        private const val ITEMS_PER_PAGE = 100
        /**
         * FILTER, MARK_ALL_READ and ARCHIVE_ALL are item positions in the toolbar menu read by
         * getToolbarItem, so they must follow the item order in notification_center_menu.
         */
        private const val FILTER = 0
        private const val MARK_ALL_READ = 1
        private const val ARCHIVE_ALL = 2
        /**
         * Request code for the subscription screen opened from a Geofence notification.
         * NOTIFICATIONS_RESULTS_OK is the result code that screen must return for the place to
         * open.
         */
        private const val NOTIFICATIONS_REQUEST_CODE = 7
        private const val NOTIFICATIONS_RESULTS_OK = 1
        /**
         * Error code from the load callback that selects the no-internet message instead of the
         * generic API error.
         */
        private const val HTTP_NO_CONNECTIVITY = 602
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val title = getString(R.string.notifications)
        setupTitleBar(title)

        binding.swipeRefresh.setOnRefreshListener(this)

        // The adapter must exist before refreshNotifications below, because the load callbacks
        // write into it.
        adapter = NotificationListAdapter(
            ArrayList(),
            ArrayList(),
            this,
            ClickDispatcher(27, this)
        )
        binding.incidentsRecyclerView.layoutManager = layoutManager
        binding.incidentsRecyclerView.adapter = adapter
        binding.incidentsRecyclerView.addOnScrollListener(scrollListener)

        val archiveSwipeCallback = ArchiveSwipeCallback(this)
        val touchHelper = ItemTouchHelper(archiveSwipeCallback)
        touchHelper.attachToRecyclerView(binding.incidentsRecyclerView)

        // The bubble strip lists every available channel, and a tap goes to channelClickListener.
        val channels = Channel.getAvailableChannels().toMutableList()
        binding.bubbleFilter.setAdapter(
            BubbleFilterAdapter(
                channels,
                channelClickListener
            )
        )
        binding.bubbleFilter.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

        // Starts the first load. The observer registered next then keeps the spinner in step with
        // the view model.
        refreshNotifications()

        viewModel.isRefreshing.observe(this) {
            binding.swipeRefresh.isRefreshing = it
        }
    }

    /**
     * Requests the current page and handles both outcomes in callbacks. Either outcome refreshes
     * the toolbar items and then runs any refresh deferred through refreshPending.
     */
    fun loadNotifications(filter: String?) {
        viewModel.loadNotifications(page, filter,
            handler = {
                if (it.isNotEmpty()) {
                    val size = it.size
                    // Child 1 of the view flipper is the list; child 0 is the empty/error text.
                    binding.viewFlipper.displayedChild = 1
                    if (page == INITIAL_PAGE) {
                        // A first page replaces all rows and jumps to the top, while later pages
                        // append. The adapter receives the raw batch, its size and the result
                        // deduplicated by the view model.
                        val notifications = viewModel.deduplicate(it)
                        adapter.clearNotifications()
                        adapter.appendNotifications(it, size, notifications)
                        binding.swipeRefresh.isRefreshing = false
                        binding.incidentsRecyclerView.scrollToPosition(0)
                    } else {
                        val notifications = viewModel.deduplicate(it)
                        adapter.appendNotifications(it, size, notifications)
                    }
                    // Paging stops after a batch shorter than a page (the batch size before deduplication).
                    noMorePages = size < ITEMS_PER_PAGE
                } else if (page != INITIAL_PAGE) {
                    // An empty later page ends paging and keeps the rows already shown.
                    noMorePages = true
                } else {
                    // An empty first page shows the empty text instead of the list.
                    val message: String = getString(R.string.empty_view_text)
                    binding.emptyView.text = message
                    binding.viewFlipper.displayedChild = 0
                    binding.swipeRefresh.isRefreshing = false
                }
                invalidateOptionsMenu()
                if (refreshPending) {
                    refreshPending = false
                    refreshNotifications()
                }
            },
            errorHandler = { errorCode, errorMessage ->
                val errorText: String
                if (errorCode == HTTP_NO_CONNECTIVITY) {
                    errorText = getString(R.string.nc_internet_error)
                } else {
                    errorText =
                        getString(R.string.nc_api_error).format("")
                }
                if (page == INITIAL_PAGE) {
                    binding.emptyView.text = errorText
                    binding.viewFlipper.displayedChild = 0
                    binding.swipeRefresh.isRefreshing = false
                } else {
                    noMorePages = true
                    adapter.footerMessage = errorText
                    adapter.footerStatus = NotificationListAdapter.STATUS_ERROR
                }
                invalidateOptionsMenu()
                if (refreshPending) {
                    refreshPending = false
                    refreshNotifications()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items are matched by equality against the toolbar menu items at fixed positions.
        return when (item) {
            getToolbarItem(FILTER) -> {
                val view = binding.bubbleFilter
                // The toggle only runs while the strip is not selectable, and it then sets
                // isSelectable. Repeated taps are therefore ignored until isSelectable is cleared
                // again.
                if (!view.isSelectable) {
                    // An expanded strip animates with BubbleFilterUpdateListener and a collapsed
                    // one with BubbleFilterProgressListener. Both run from 0 to 100 over 100 ms
                    // and feed bubbleFilterListener.
                    if (view.isExpanded) {
                        val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
                        valueAnimator.setDuration(100.toLong())
                            .addUpdateListener(
                                BubbleFilterUpdateListener(
                                    view,
                                    bubbleFilterListener
                                )
                            )
                        valueAnimator.start()
                    } else {
                        val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
                        valueAnimator.setDuration(100.toLong())
                            .addUpdateListener(
                                BubbleFilterProgressListener(
                                    view,
                                    bubbleFilterListener
                                )
                            )
                        valueAnimator.start()
                    }
                    // isExpanded flips as the animation starts, not when it ends.
                    view.isExpanded = !view.isExpanded
                    view.isSelectable = true
                }
                true
            }
            getToolbarItem(MARK_ALL_READ) -> {
                updateAllStatus(MessageStatus.READ)
                true
            }
            getToolbarItem(ARCHIVE_ALL) -> {
                updateAllStatus(MessageStatus.ARCHIVED)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Marks or archives all notifications through the view model when canUpdateAll allows, and
     * does nothing otherwise.
     */
    fun updateAllStatus(newStatus: MessageStatus) {
        if (canUpdateAll()) {
            // Refreshes the enabled state of the toolbar items before the request starts.
            invalidateOptionsMenu()
            viewModel.updateAllStatus(newStatus,
                {
                    // Archiving all empties the local list and shows the empty text. Marking read
                    // keeps the rows and changes their status in the adapter.
                    if (newStatus == MessageStatus.ARCHIVED) {
                        val message: String =
                            getString(R.string.empty_view_text)
                        binding.emptyView.text = message
                        binding.viewFlipper.displayedChild = 0
                        adapter.notifications.clear()
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.updateAll(newStatus)
                    }
                    invalidateOptionsMenu()
                    if (refreshPending) {
                        refreshPending = false
                        refreshNotifications()
                    }
                },
                {
                    // On failure the rows stay unchanged, and the error value from the callback is
                    // formatted into a long toast.
                    Toast.makeText(
                        this,
                        getString(R.string.nc_api_toast_error, it),
                        Toast.LENGTH_LONG
                    ).show()
                    invalidateOptionsMenu()
                    if (refreshPending) {
                        refreshPending = false
                        refreshNotifications()
                    }
                }
            )
        }
    }

    fun canUpdateAll(): Boolean {
        // Bulk actions need at least one row and an idle load; a null isRefreshing counts as busy.
        return adapter.notifications.isNotEmpty() && viewModel.isRefreshing.value == false
    }

    /**
     * A pending notification is marked read in the background. Separately from that request, the
     * screen to open is chosen by the runtime type of notification.data, and a payload of any
     * other type opens nothing.
     */
    override fun onNotification2(notification: Notification) {
        if (notification.isStatusPending()) {
            // Both callbacks redraw the list, but only success sets the local status to READ, so a
            // failure leaves the row pending.
            viewModel.updateNotificationStatus(notification.id,
                {
                    notification.status = MessageStatus.READ
                    adapter.notifyDataSetChanged()
                },
                {
                    adapter.notifyDataSetChanged()
                }
            )
        }

        when (val data = notification.data) {
            is NotificationAlert -> {
                val intent = Intent(this, NotificationDetailActivity::class.java)
                intent.putExtra("notificationAlert", data)
                startActivity(intent)
            }
            is Incidence -> {
                // An incidence opens only if its serial still maps to a known device; otherwise a
                // message is posted.
                val device =
                    viewModel.deviceRepository.getDevice(data.serial)
                if (device != null) {
                    val intent = Intent(
                        this,
                        IncidentDetailActivity::class.java
                    )
                    intent.putExtra("incidence", data)
                    startActivity(intent)
                } else {
                    postOnMainThread(
                        this,
                        getString(R.string.expired_incidence)
                    )
                }
            }
            is Invitation -> {
                // An invitation opens only while the stored invitation is still pending. A missing
                // or no-longer-pending one shows the expired message.
                val invitation = viewModel.getInvitation(data.serial, data.email)
                if (invitation != null && invitation.isStatusPending) {
                    val intent = Intent(this, DssInvitationReceivedActivity::class.java)
                    intent.putExtra("deviceUser", DeviceUser(invitation))
                    intent.putExtra("deviceDescription", viewModel.getDeviceDescription(data.serial))
                    startActivity(intent)
                } else {
                    postOnMainThread(this, getString(R.string.expired_invitation))
                }
            }
            is UserBuilding -> {
                val userBuilding: UserBuilding? =
                    viewModel.buildingRepository.getUserBuilding(data.serial)
                if (userBuilding != null) {
                    val intent = Intent(this, PlacesDetailActivity::class.java)
                    intent.putExtra("serial", data.serial)
                    startActivity(intent)
                } else {
                    postOnMainThread(
                        this,
                        getString(R.string.expired_building)
                    )
                }
            }
            is UserDevice -> {
                val userDevice: UserDevice? =
                    viewModel.device.getUserDevice(data.serial)
                // The update screen opens only when the device has an update and Wi-Fi is
                // connected. Without Wi-Fi a dialog is shown, and a missing or current device
                // shows the up-to-date message.
                if (userDevice != null && userDevice.checkForUpdate()) {
                    val isWifiConnected = isWifiConnected(this)
                    if (isWifiConnected) {
                        val intent = Intent(this, DssUpdateActivity::class.java)
                        intent.putExtra("serial", data.serial)
                        intent.putExtra("isHotUpdate", true)
                        startActivity(intent)
                    } else {
                        DialogHelper.showDialog(
                            this,
                            getString(R.string.installation_no_internet_title),
                            getString(R.string.installation_no_internet)
                        )
                    }
                } else {
                    postOnMainThread(this, getString(R.string.updated_device))
                }
            }
            is Geofence -> {
                // A Geofence with an empty serial is ignored, and a known building opens its
                // detail. Otherwise, when title and body are present, the subscription screen
                // opens for a result handled in onActivityResult.
                if (data.serial.isNotEmpty()) {
                    val userBuilding: UserBuilding? =
                        viewModel.buildingRepository.getUserBuilding(data.serial)
                    if (userBuilding != null) {
                        val intent = Intent(this, PlacesDetailActivity::class.java)
                        intent.putExtra("serial", data.serial)
                        startActivity(intent)
                    } else if (data.title != null && data.body != null) {
                        val intent = Intent(
                            this,
                            NewPlacesSubscriptionActivity::class.java
                        )
                        intent.putExtra("name", data.title)
                        intent.putExtra("body", data.body)
                        intent.putExtra("serial", data.serial)
                        startActivityForResult(intent, NOTIFICATIONS_REQUEST_CODE)
                    } else {
                        postOnMainThread(
                            this,
                            getString(R.string.expired_building)
                        )
                    }
                }
            }
            is ActivityLauncher -> {
                data.startActivity(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            NOTIFICATIONS_REQUEST_CODE -> {
                // After a successful subscription, opens the place named by the returned serial,
                // or shows the expired message if it is not found.
                if (resultCode == NOTIFICATIONS_RESULTS_OK && data != null) {
                    val serial: String = data.getStringExtra("serial") ?: ""
                    val userBuilding: UserBuilding? =
                        viewModel.buildingRepository.getUserBuilding(serial)
                    if (userBuilding != null) {
                        val intent = Intent(this, PlacesDetailActivity::class.java)
                        intent.putExtra("serial", serial)
                        startActivity(intent)
                    } else {
                        postOnMainThread(this, getString(R.string.expired_building))
                    }
                }
            }
        }
    }

    /**
     * Receives live notifications from EventBus while the activity is resumed. The unread total
     * always grows by one. The row is added only if the notification has a channel that matches
     * the selected filter, or if no filter is set.
     */
    @Subscribe
    fun onNotification(notification: Notification) {
        viewModel.updateTotalUnreadNotifications(1)
        notification.channel?.let {
            if (selectedFilter == null || selectedFilter?.tag == it.tag) {
                when (binding.viewFlipper.displayedChild) {
                    // The empty view is showing, so the list is rebuilt with just this
                    // notification and flipped into view.
                    0 -> {
                        val messages = ArrayList<Notification>()
                        messages.add(notification)
                        val deduplicated = viewModel.deduplicate(messages)
                        adapter.clearNotifications()
                        adapter.appendNotifications(messages, 1, deduplicated)
                        binding.viewFlipper.displayedChild = 1
                    }
                    1 -> {
                        // The notification goes on top, and the list scrolls to one row above the
                        // first visible one, clamped at 0. From the top, -1 becomes 0, so the new
                        // row is shown.
                        adapter.notifications.add(0, notification)
                        adapter.notifyDataSetChanged()
                        val index =
                            layoutManager.findFirstVisibleItemPosition() - 1
                        binding.incidentsRecyclerView.scrollToPosition(if (index >= 0) index else 0)
                    }
                }
            }
        }
    }

    fun refreshNotifications() {
        // Shows the spinner at once, then runs the same path as a pull-to-refresh.
        binding.swipeRefresh.isRefreshing = true
        onRefresh()
    }

    override fun onRefresh() {
        // Loads from the first page when idle. While a load runs, or isRefreshing is still null,
        // it only sets refreshPending, and the running load's callback calls this again when it
        // finishes.
        if (viewModel.isRefreshing.value == false) {
            page = INITIAL_PAGE
            invalidateOptionsMenu()
            loadNotifications(selectedFilter?.tag)
        } else {
            refreshPending = true
        }
    }

    override fun onPause() {
        super.onPause()
        // The subscription lasts only while the activity is resumed, so onNotification never runs
        // for a paused screen.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated into the toolbar's own menu, which is the one getToolbarItem reads.
        binding.toolbar.inflateMenu(R.menu.notification_center_menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs after each invalidateOptionsMenu call, and enables the bulk actions only when
        // canUpdateAll is true.
        getToolbarItem(MARK_ALL_READ).isEnabled = canUpdateAll()
        getToolbarItem(ARCHIVE_ALL).isEnabled = canUpdateAll()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Looks items up by position in the toolbar menu, not by id.
     */
    fun getToolbarItem(button: Int) = binding.toolbar.menu.getItem(button)
}
