// Stand-in for the b4a runtime's PanelWrapper.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ConcreteViewWrapper {
}
