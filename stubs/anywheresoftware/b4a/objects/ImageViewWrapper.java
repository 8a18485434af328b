// Stand-in for the b4a runtime's ImageViewWrapper.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ConcreteViewWrapper {
}
