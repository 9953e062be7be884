package stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GL10, which Robolectric lacks. It draws nothing: it records each call
 * by name, every texture bound, and hands out texture ids from 1 up.
 */
public class StubGL10 implements InvocationHandler {
	public final List<String> calls=new ArrayList<>();
	public final List<Integer> bound=new ArrayList<>();
	private int nextTexture=1;
	public final GL10 gl=(GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);

	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		calls.add(method.getName());
		if (method.getName().equals("glGenTextures")) {
			int[] ids=(int[])args[1];
			for (int i=0; i<(Integer)args[0]; i++) {
				ids[(Integer)args[2]+i]=nextTexture++;
			}
		} else if (method.getName().equals("glBindTexture")) {
			bound.add((Integer)args[1]);
		}
		// Every call draws nothing and returns null, unlike the device's GL10.
		return null;
	}
}
