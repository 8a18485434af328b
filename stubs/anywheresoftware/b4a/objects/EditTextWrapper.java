// Stand-in for the b4a runtime's EditTextWrapper.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends ConcreteViewWrapper {
}
