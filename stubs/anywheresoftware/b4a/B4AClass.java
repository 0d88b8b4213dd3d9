// Stand-in for the runtime's class-module base.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        /** The BA of the hosting activity: the first BA up the parent chain that holds an activity. */
        public BA getActivityBA() {
            return ba.activityBA();
        }
    }
}
