// Stand-in for the b4a runtime's B4AActivity.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
