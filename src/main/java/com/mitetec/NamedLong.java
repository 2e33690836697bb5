package com.mitetec;

/**
 * This class represents a descriptive object that
 * wraps a long value, that is possibly an id.
 */
public final class NamedLong
{

    /** Holds the key value. */
    public long id = 0;

    /** Holds the display text of this object.*/
    public String name = null;

    /**
     * Creates a new named long abject with the
     * specified key and no display text.
     *
     * @param key
     */
    public NamedLong( final long key )
    {
        super();
        this.id = key;
        // Leaves name empty rather than null. Only the two-argument form or setName can make it
        // null.
        this.name = "";
    }

    /**
     * Creates a new named long object that uses
     * directly the specified key, and the specified text.
     *
     * @param key The key value.
     * @param text Text description.
     */
    public NamedLong( final long key, final String text )
    {
        super();
        this.id = key;
        // text may be null.
        this.name = text;
    }

    /**
     * Sets the user-level text that represents the associated key.
     *
     * @param userName Text to be displayed to the user.
     */
    public final void setName( final String userName )
    {
        this.name = userName;
    }

    /**
     * Returns the user-friendly text representing this item.
     *
     * @return user-friendly text representing this item.
     */
    public final String getName()
    {
        return this.name;
    }

    /**
     * Returns the key value that will be internally used.
     *
     * @return the key value that will be internally used.
     */
    public final long getId()
    {
        return this.id;
    }
}
