// Stand-in for the material library's shapeable interface, under the name that the optimizer
// gave it.
package a2;

public interface n {
	void setShapeAppearanceModel(j_2 model);
}
