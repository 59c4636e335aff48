package es.braratra.coremodule;

import android.app.Application;

import java.util.List;

import dagger.ObjectGraph;

/**
 * Base application: builds the Dagger object graph from the modules that the subclass gives.
 */
public abstract class CoreApplication extends Application {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(getModules().toArray());
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    protected abstract int getAnalyticTrackerFileID();

    protected abstract List<Object> getModules();
}
