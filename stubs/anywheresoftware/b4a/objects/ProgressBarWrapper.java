// Stand-in for the b4a runtime's ProgressBarWrapper.
package anywheresoftware.b4a.objects;

public class ProgressBarWrapper extends ConcreteViewWrapper {
}
