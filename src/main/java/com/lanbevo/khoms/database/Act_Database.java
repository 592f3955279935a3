/*
 * Drives the database screen: tapping Backup or Empty slides in a confirm panel, and Restore opens
 * a right-hand SlidingMenu that lists backup files. All buttons share one onClick that dispatches
 * on view id. Every file operation goes through the backupManager field, which
 * BackupItemClickListener and RestoreConfirmClickListener also read and replace, along with
 * confirmDialog. onCreate must call setContentView before initViews, and initViews before the menu
 * setup, because the views and the SlidingMenu are created there.
 */
package com.lanbevo.khoms.database;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.app.SherlockActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomDialog;
import com.lanbevo.khoms.components.CustomToast;
import com.lanbevo.khoms.core.PersianDateHelper;

public class Act_Database extends SherlockActivity implements View.OnClickListener {

    Button backupButton;
    Button restoreButton;
    Button emptyButton;
    ListView backupListView;
    SlidingMenu slidingMenu;
    LinearLayout backupLayout;
    LinearLayout emptyLayout;
    Button backUpOkButton;
    Button backUpCancelButton;
    Button emptyYesButton;
    Button emptyNoButton;
    EditText backupNameEdit;
    /**
     * Starts with an empty backup name. It is replaced by a new instance on the Backup OK button
     * and on each tap in the backup list, so a name typed earlier is not reused by the backup made
     * before a restore.
     */
    BackupManager backupManager;
    /**
     * Holds this activity so the listener classes can pass it where a Context is needed.
     */
    Activity activity;
    /**
     * Set by BackupItemClickListener when a backup is tapped, and dismissed by
     * RestoreConfirmClickListener after the restore.
     */
    CustomDialog confirmDialog;

    /**
     * Looks up views in the layout set by setContentView; if an id is missing, findViewById
     * returns null and the setTypeface calls below throw.
     */
    private void initViews() {
        slidingMenu = new SlidingMenu(this);
        backupManager=new BackupManager(this);
        this.activity=this;
        backupButton = (Button) findViewById(R.id.btnDatabase_Backup);
        restoreButton = (Button) findViewById(R.id.btnDatabase_Restore);
        emptyButton = (Button) findViewById(R.id.btnDatabase_Empty);
        backUpOkButton=(Button)findViewById(R.id.btnDatabase_BackUp_Ok);
        backUpCancelButton=(Button)findViewById(R.id.btnDatabase_BackUp_Cancel);
        emptyNoButton = (Button) findViewById(R.id.btnDatabase_Empty_No);
        emptyYesButton = (Button) findViewById(R.id.btnDatabase_Empty_Yes);
        backupNameEdit=(EditText)findViewById(R.id.etDatabase_BackupName);

        backupLayout = (LinearLayout) findViewById(R.id.llDatabse_BackUp);
        emptyLayout = (LinearLayout) findViewById(R.id.llDatabse_Empty);

        // SetTypeFace
        backUpOkButton.setTypeface(Global.byekanFont);
        backUpCancelButton.setTypeface(Global.byekanFont);
        emptyYesButton.setTypeface(Global.byekanFont);
        emptyNoButton.setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabse_Empty_Title)).setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabse_Empty_Text)).setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabse_BackUp_Title)).setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabse_BackUp_Text)).setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabase_BackUpName)).setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabse_Restore_Title)).setTypeface(Global.byekanFont);
        ((TextView) findViewById(R.id.tvDatabse_Restore_Text)).setTypeface(Global.byekanFont);
    }

    /**
     * Every item is reported as handled by returning true; only the home item closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return (true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDatabase_Backup:
                // The slide plays only when the panel was hidden, so repeated taps do not restart
                // it.
                if (backupLayout.getVisibility() != View.VISIBLE) {
                    backupLayout.setVisibility(View.VISIBLE);
                    Animation slideIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_in_top);

                    slideIn.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }
                    });

                    backupLayout.startAnimation(slideIn);
                }
                break;
            case R.id.btnDatabase_Restore:
                // INVISIBLE hides both panels but keeps their space; a later Backup or Empty tap
                // still sees them as not visible and slides them back in.
                if (backupLayout.getVisibility() == View.VISIBLE)
                    backupLayout.setVisibility(View.INVISIBLE);
                
                if (emptyLayout.getVisibility() == View.VISIBLE)
                    emptyLayout.setVisibility(View.INVISIBLE);
                
                // The menu is attached on the right in onCreate and holds the backup list.
                slidingMenu.showMenu();
                break;

            case R.id.btnDatabase_Empty:
                if (emptyLayout.getVisibility() != View.VISIBLE) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    Animation slideIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_in_bottom);
                    emptyLayout.startAnimation(slideIn);

                    slideIn.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }
                    });
                }
                break;

            case R.id.btnDatabase_BackUp_Cancel:
                // GONE also frees the panel's space; the typed name stays in backupNameEdit.
                backupLayout.setVisibility(View.GONE);
                break;

            case R.id.btnDatabase_Empty_No:
                emptyLayout.setVisibility(View.GONE);
                break;

            // A backup is taken before the records are deleted, so the emptied data can be
            // restored from the list; when it fails nothing is deleted. If a named backup was made
            // earlier on this screen, that name is still set, and this backup overwrites the same file.
            case R.id.btnDatabase_Empty_Yes:
                emptyLayout.setVisibility(View.GONE);
                // Back up the current data before emptying it
                boolean isEmptyDone = backupManager.backup() && backupManager.emptyDatabase();
                // Only success gets a toast; if the backup or the delete fails nothing is shown,
                // though backupManager keeps the failure text.
                if (isEmptyDone) {
                    new CustomToast(this, R.string.toast_DB_Empty);
                }
                break;

            case R.id.btnDatabase_BackUp_Ok:
                backupLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // A fresh manager makes the name typed now the only one used; an empty field
                // leaves the name empty, so backup() falls back to the date-based name.
                backupManager=new BackupManager(activity);
                backupManager.setBackupName(backupNameEdit.getText().toString());
                backupManager.backup();
                // The toast shows the manager's message for success and failure alike, including
                // the exception text on an error.
                new CustomToast(this, backupManager.getMessage());
                break;
            // The back image button acts like the system Back key.
            case R.id.imgbtnActivity_Back:
                super.onBackPressed();
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_slidemenu);
        initViews();
        // With the action bar hidden, the back image button is the on-screen way to leave.
        getSupportActionBar().hide();

        // Slide config
        slidingMenu.setMode(SlidingMenu.RIGHT);
        // The menu width comes from the slidingmenu_offset dimension resource.
        slidingMenu.setBehindWidthRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // Full-screen touch mode lets a swipe anywhere on the content open the menu, not only a
        // swipe from the edge.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // Inflated without a parent because setMenu below takes it as the menu view.
        View backupView = getLayoutInflater().inflate(R.layout.activity_database_slidemenu_list, null);
        
        // Fill ListView
        backupListView = (ListView) backupView.findViewById(R.id.lstSlideMenu_BackUp);
        // Names are read from the backup folder only here, so the list shows the files present
        // when the screen opened.
        BackupListAdapter listAdapter = new BackupListAdapter(this, backupManager.listBackups());
        backupListView.setAdapter(listAdapter);
        
        slidingMenu.setMenu(backupView);
        // A tap does not restore directly; it opens a confirm dialog first.
        backupListView.setOnItemClickListener(new BackupItemClickListener(this));
        
        backupButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        
        emptyNoButton.setOnClickListener(this);
        emptyYesButton.setOnClickListener(this);
        backUpOkButton.setOnClickListener(this);
        backUpCancelButton.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.imgbtnActivity_Back)).setOnClickListener(this);

        // The default name drops slashes and turns colons into underscores, the same rule backup()
        // applies to an empty name, so both give names of one pattern.
        PersianDateHelper pdh = new PersianDateHelper();
        backupNameEdit.setText(pdh.GetPersianToday_DateTime().replace("/", "").replace(":", "_"));
    }
}
