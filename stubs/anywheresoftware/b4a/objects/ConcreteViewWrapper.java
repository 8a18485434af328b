// Stand-in for the b4a runtime's ConcreteViewWrapper.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper {
}
