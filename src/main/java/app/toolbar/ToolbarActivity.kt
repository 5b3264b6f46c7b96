/*
 * Base activity that replaces the support action bar's content with an inflated custom layout and
 * wires that layout's optional buttons. It also offers a reused progress dialog, Firebase screen
 * logging, keyboard hiding and a scroll-dependent bar shadow. Every setup variant and companion
 * helper goes through setupActionBar, which fills toolbarView and currentTitle. setToolbarTitle
 * and setDeleteListener read toolbarView, so they need setupActionBar to have run with an action
 * bar present.
 */
package app.toolbar

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanritia.visualfy.lite.R
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.content.Context
import android.view.inputmethod.InputMethodManager

open class ToolbarActivity : AppCompatActivity() {

    /**
     * Last view inflated by setupActionBar; it stays null, or keeps an older view, when there is
     * no support action bar.
     */
    var toolbarView: View? = null
    companion object{
        public fun showToolbar(activity: app.toolbar.ToolbarActivity, description:String?, resId:Int){
                  activity.setupActionBar(description, resId, null)
        }
        @JvmStatic
        public fun showConnectingDialog(activity: app.toolbar.ToolbarActivity){
            activity.showProgressDialog(activity.getString(R.string.dss_connecting))
        }
    }
    /**
     * Created on first use by showProgressDialog and reused; dismissing does not clear it.
     */
    var progressDialog: ProgressDialog? = null
    var currentTitle: String? = null


    fun dismissProgressDialog(){
        if(progressDialog != null){
            if(progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }
        }
    }

    fun setDeleteListener(listener: View.OnClickListener?) {
        // The current layout must contain R.id.delete, and toolbarView!! throws if nothing was
        // inflated yet.
        toolbarView!!.findViewById<ImageView>(R.id.delete).setOnClickListener(listener)
    }

    fun setToolbarTitle(title: String?) {
        val titleView = toolbarView!!.findViewById<TextView>(R.id.toolbar_title)
        titleView.text = title
        // Long titles wrap to at most three lines, then end with an ellipsis.
        titleView.maxLines = 3
        titleView.ellipsize = TextUtils.TruncateAt.END
    }

    fun logScreenView(activity: Activity, screenName: String?, id: String?) {
        val bundle = Bundle()
        logScreenViewWithBundle(activity, screenName, id, bundle)
    }

    fun logScreenViewWithBundle(activity: Activity, screenName: String?, id: String?, bundle: Bundle) {
        // Writes into the caller's bundle, overwriting any screen name or class already there; id
        // is the event name, and the class comes from the given activity.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        FirebaseAnalytics.getInstance(this).logEvent(id, bundle)
    }

    fun setupToolbar(title: String?) {
        setupActionBar(title, R.layout.toolbar, null)
    }

    /** Same as setupActionBar: the custom toolbar layout resId, with title and button listener. */
    fun setupToolbar(title: String?, resId: Int, listener: View.OnClickListener?) {
        setupActionBar(title, resId, listener)
    }

    /** Makes toolbar the action bar of this screen. */
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    /** Records that this screen was shown (same as logScreenView). */
    fun trackScreen(activity: Activity, screenName: String?, id: String?) {
        logScreenView(activity, screenName, id)
    }

    /** Records that this screen was shown (same as logScreenView). */
    fun setCurrentScreen(activity: Activity, screenName: String?, id: String?) {
        logScreenView(activity, screenName, id)
    }

    /** Hides the soft keyboard, if the focused view has it open. */
    fun hideKeyboard() {
        val focused = currentFocus ?: return
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * A scrollable content view moved: the action bar casts a shadow while the content is not at
     * its top. flag is not used.
     */
    fun onScrollChange(view: View, flag: Int) {
        // canScrollVertically(-1) is true while content can still scroll up; density * 4 converts
        // 4dp to pixels, so density 2.5 gives 10px.
        getSupportActionBar()?.elevation = if (view.canScrollVertically(-1)) resources.displayMetrics.density * 4 else 0f
    }


        fun setupActionBar(title: String?, resId: Int, listener: View.OnClickListener?) {
        // Stored even when there is no action bar and nothing else happens.
        currentTitle = title
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            // Each call inflates a fresh view and replaces toolbarView, so views taken from an
            // earlier call belong to the discarded layout.
            toolbarView = View.inflate(this, resId, null)
            // Hides the built-in icon, title and logo so only the custom view shows, but keeps the
            // up arrow that onOptionsItemSelected turns into a back press.
            supportActionBar.setDisplayShowHomeEnabled(false)
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setDisplayUseLogoEnabled(false)
            supportActionBar.setDisplayShowCustomEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeButtonEnabled(true)
            supportActionBar.elevation = 0f
            supportActionBar.setCustomView(toolbarView)
            // Each button is optional in the layout; if this id is present, its view must be an
            // ImageView or the cast throws.
            val lseVideoView = supportActionBar.customView.findViewById<View>(R.id.lse_video) as ImageView?
            if (null != lseVideoView) {
                // A null title hides the video and help buttons instead of wiring them.
                if (null != title) {
                    lseVideoView.setOnClickListener(ClickHandler(title, 0, this))
                } else {
                    lseVideoView.visibility = View.GONE
                }
            }

            val helpButton: ImageView? = supportActionBar.customView.findViewById(R.id.help_button)
            helpButton?.let {
                if (null != title) {
                    it.setOnClickListener(HelpClickHandler(this, 0, title))

                }else{
                    it.visibility = View.GONE
                }
            }
            val okButton: Button? = supportActionBar.customView.findViewById(R.id.ok_button)
            okButton?.let {
                // The ok, edit and share buttons share one listener, and a null listener leaves
                // them without a click handler.
                it.setOnClickListener(listener)
            }
            val editButton: ImageView? = supportActionBar.customView.findViewById(R.id.edit_button)
            editButton?.let {
                it.setOnClickListener(listener)
            }
            val shareLocation: ImageView? = supportActionBar.customView.findViewById(R.id.share_location)
            shareLocation?.let {
                it.setOnClickListener(listener)
            }
        }
    }

    fun setupTitleDeleteBar(title: String?, titleText: String, onClickListener: View.OnClickListener) {
        // title feeds the video and help handlers while titleText is the displayed text; the null
        // listener leaves ok, edit and share unwired.
        setupActionBar(title, R.layout.action_bar_title_delete, null)
        setToolbarTitle(titleText)
        setDeleteListener(onClickListener)
    }
    fun setupTitleDeleteHelpBar(title: String?, titleText: String, onClickListener: View.OnClickListener) {
        setupActionBar(title, R.layout.action_bar_title_delete_help, null)
        setToolbarTitle(titleText)
        setDeleteListener(onClickListener)
    }
    fun setupTitleBar(titleText: String) {
        setupActionBar(null, R.layout.toolbar, null)
        setToolbarTitle(titleText)
    }

    fun showProgressDialog(message: String?) {
        // One dialog per activity, so a call while it is showing only updates its message.
        if(progressDialog == null){
            progressDialog = ProgressDialog(this)
        }
        progressDialog!!.setMessage(message)
        // Only touches outside the dialog are blocked from dismissing it.
        progressDialog!!.setCanceledOnTouchOutside(false)
        if(!progressDialog!!.isShowing){
            progressDialog!!.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The item is still passed to super, whose result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
