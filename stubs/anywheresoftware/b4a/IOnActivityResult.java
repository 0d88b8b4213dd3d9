// Stand-in for the runtime's activity-result callback, implemented by JavaObject.CreateEvent proxies.
package anywheresoftware.b4a;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, android.content.Intent intent);
}
