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

open class ToolbarActivity : AppCompatActivity() {

    var toolbarView: View? = null
    companion object{
        public fun showToolbar(activity: app.toolbar.ToolbarActivity, description:String?, resId:Int){
                  activity.setupActionBar(description, resId, null)
        }
        public fun showConnectingDialog(activity: app.toolbar.ToolbarActivity){
            activity.showProgressDialog(activity.getString(R.string.dss_connecting))
        }
    }
    var progressDialog: ProgressDialog? = null
    var currentTitle: String? = null


    /**
     * Does nothing if no dialog was created or it is not showing.
     */
    fun dismissProgressDialog(){
        if(progressDialog != null){
            if(progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Requires toolbarView to be inflated first; otherwise the !! throws.
     */
    fun setDeleteListener(listener: View.OnClickListener?) {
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

    /**
     * Writes into the caller's bundle, overwriting any existing screen name and class entries.
     */
    fun logScreenViewWithBundle(activity: Activity, screenName: String?, id: String?, bundle: Bundle) {
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        FirebaseAnalytics.getInstance(this).logEvent(id, bundle)
    }

    fun setupToolbar(title: String?) {
        setupActionBar(title, R.layout.toolbar, null)
    }


        /**
         * Records the title, then does nothing more if W() returns null, leaving toolbarView as it
         * was. Each call inflates a new view and replaces toolbarView.
         */
        fun setupActionBar(title: String?, resId: Int, listener: View.OnClickListener?) {
        currentTitle = title
        val supportActionBar = W()
        if (supportActionBar != null) {
            toolbarView = View.inflate(this, resId, null)
            supportActionBar.p()
            supportActionBar.r()
            supportActionBar.u()
            supportActionBar.t(true)
            supportActionBar.o(true)
            supportActionBar.q()
            supportActionBar.s()
            supportActionBar.m(toolbarView)
            // A null title hides the video button; otherwise the title goes to its click handler.
            val lseVideoView = supportActionBar.d().findViewById<View>(R.id.lse_video) as ImageView?
            if (null != lseVideoView) {
                if (null != title) {
                    lseVideoView.setOnClickListener(ClickHandler(title, 0, this))
                } else {
                    lseVideoView.visibility = View.GONE
                }
            }

            // The help button follows the same rule: hidden for a null title.
            val helpButton: ImageView? = supportActionBar.d().findViewById(R.id.help_button)
            helpButton?.let {
                if (null != title) {
                    it.setOnClickListener(HelpClickHandler(this, 0, title))

                }else{
                    it.visibility = View.GONE
                }
            }
            // The ok, edit and share_location buttons share one listener; only those in the
            // inflated layout get it.
            val okButton: Button? = supportActionBar.d().findViewById(R.id.ok_button)
            okButton?.let {
                it.setOnClickListener(listener)
            }
            val editButton: ImageView? = supportActionBar.d().findViewById(R.id.edit_button)
            editButton?.let {
                it.setOnClickListener(listener)
            }
            val shareLocation: ImageView? = supportActionBar.d().findViewById(R.id.share_location)
            shareLocation?.let {
                it.setOnClickListener(listener)
            }
        }
    }

    /**
     * Must run before setToolbarTitle and setDeleteListener, which look up views in the
     * toolbarView it inflates.
     */
    fun setupTitleDeleteBar(title: String?, titleText: String, onClickListener: View.OnClickListener) {
        setupActionBar(title, R.layout.action_bar_title_delete, null)
        setToolbarTitle(titleText)
        setDeleteListener(onClickListener)
    }
    fun setupTitleDeleteHelpBar(title: String?, titleText: String, onClickListener: View.OnClickListener) {
        setupActionBar(title, R.layout.action_bar_title_delete_help, null)
        setToolbarTitle(titleText)
        setDeleteListener(onClickListener)
    }
    /**
     * A null title hides the video and help buttons.
     */
    fun setupTitleBar(titleText: String) {
        setupActionBar(null, R.layout.toolbar, null)
        setToolbarTitle(titleText)
    }

    /**
     * Reuses one dialog; the message updates even while showing, and show() is skipped if already
     * visible.
     */
    fun showProgressDialog(message: String?) {
        if(progressDialog == null){
            progressDialog = ProgressDialog(this)
        }
        progressDialog!!.setMessage(message)
        progressDialog!!.setCanceledOnTouchOutside(false)
        if(!progressDialog!!.isShowing){
            progressDialog!!.show()
        }
    }

    /**
     * Home acts as back, but the item still goes to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
