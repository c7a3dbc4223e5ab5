package unnamed;

public interface Transformer
{
	/**
	 * Return some value from input
	 *
	 * @param   it  The input of the transformation
	 * @return      The transformed value
	 */
	Object transform(TransformInput it);
}
