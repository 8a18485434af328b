// Stand-in for the b4a runtime's ButtonWrapper.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends ConcreteViewWrapper {
}
