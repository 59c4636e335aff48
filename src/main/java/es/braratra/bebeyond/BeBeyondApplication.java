/*
 * Starts the app: after base setup it turns on crash reporting for one build type, injects itself
 * from the object graph, and keeps the session user and job manager in fields. It then runs
 * invalidateStaticData, which queues user-refresh jobs and applies the locale, so both fields must
 * be set before that call.
 */
package es.braratra.bebeyond;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.jobs.RefreshUserJob;
import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.coremodule.CoreApplication;
import es.braratra.utils.SessionUser;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

public class BeBeyondApplication extends CoreApplication {


    private SessionUser sessionUser;

    private JobManager jobManager;



    @Override
    protected int getAnalyticTrackerFileID() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts only when BUILD_TYPE equals "preproduction"; the build config
        // shown here sets "release_lat", so this branch is skipped.
        if (BuildConfig.BUILD_TYPE.equals("preproduction")) {
            Fabric.with(this, new Crashlytics());
        }




        getObjectGraph().inject(this);
        sessionUser = getObjectGraph().get(SessionUser.class);
        jobManager = getObjectGraph().get(JobManager.class);
        invalidateStaticData();
    }


    /**
     * Relies on onCreate having filled sessionUser and jobManager. The user may be null, and is
     * then passed as null to the refresh job and to forceLocale.
     */
    public void invalidateStaticData(){
        UserDTO user = sessionUser.getUser(UserDTO.class);
        if(user != null)
        {
            if(user.getAvatar()!=null && user.getAvatar().getUrl() != null) {
                jobManager.addJobInBackground(getObjectGraph().get(RefreshUserJob.class).init(user));
            }

        }
        jobManager.addJobInBackground(getObjectGraph().get(RefreshUserJob.class).init(user));

        Utils.forceLocale(this,user);

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded once
        // the app starts.
        MultiDex.install(this);
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList(new BebeyondModule(this));
    }


    public static BeBeyondApplication get(Context context) {
        return (BeBeyondApplication) context.getApplicationContext();
    }


}
