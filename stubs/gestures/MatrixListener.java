// Stand-in for a gesture library's matrix callback (library role no job reaches).
package gestures;

public interface MatrixListener {
}
