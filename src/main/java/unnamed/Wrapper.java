/*
 * Wrapper whose equality and hash depend only on its key; anything that is not a Wrapper, null
 * included, is unequal.
 */
package unnamed;

public final class Wrapper implements KeyedElement
{
	public final ElementKey key;


	public Wrapper(ElementKey key)
	{
		super();

		this.key = key;
	}


	@Override
	public final boolean equals(Object obj)
	{
		if (!(obj instanceof Wrapper))
			return false;

		ElementKey other = ((Wrapper) obj).key;

		return key.equals(other);
	}


	@Override
	public final int hashCode()
	{
		return 31 * key.hashCode();
	}
}
