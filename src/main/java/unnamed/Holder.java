package unnamed;

public final class Holder
{

	public final ValueSource delegate;


	public Holder(LazyValueSource delegate) {
		this.delegate = delegate;
	}

}
