// Stand-in for the material library's shape appearance model, under the name that the optimizer
// gave it. The layers only share it; nothing reads it.
package a2;

public class j_2 {
}
