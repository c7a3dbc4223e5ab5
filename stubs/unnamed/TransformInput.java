// Stands in for the input of a Transformer; nothing of it is called.
package unnamed;

public interface TransformInput {
}
