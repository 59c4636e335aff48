package es.braratra.bebeyond;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the stand-in server of stubs/server with its seed data before each test, before the
 * application is created, and points the app's endpoint setting at it.
 */
public class StubServerRunner extends RobolectricTestRunner {

    /**
     * The stand-in server of the running test.
     */
    public static Process server;

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * One class for the runner and the tests, so that a test reaches the running server.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(StubServerRunner.class).build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        server = new ProcessBuilder("python3", "stubs/server/crm_server.py").redirectErrorStream(true).start();
        String endpoint = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8")).readLine();
        System.setProperty("bebeyond.endpoint", endpoint);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        server.destroy();
    }
}
