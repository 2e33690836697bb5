package com.mitetec;

import java.util.List;

/**
 * The implementation uses this object to represent the method signature.
 */
public final class MethodSignature {

    /**
     * The name of the method.
     */
    public final String name;

    /**
     * The list of parameters through argument names.
     */
    public final List params;

    /**
     * The list of parameter types.
     */
    public final Class[] types;

    /**
     * The return type description.
     */
    public final String returnType;

    /**
     * A brief description of the method.
     */
    public final String description;
    /**
     * Only reported through isVerbose; the five-argument constructor sets it to true.
     */
    private final boolean verbose;

    /**
     * Constructs an object <code>MethodSignature</code>.
     */
    public MethodSignature(
            String name,
            List params,
            Class[] types,
            String returnType,
            String description) {
        // Same as the full constructor with verbose set to true.
        this(true, name, params, types, returnType, description);
    }

    public MethodSignature(
            boolean verbose,
            String name,
            List params,
            Class[] types,
            String returnType,
            String description) {

        this.verbose = verbose;
        this.name = name;
        // The list and the array are stored as passed, so later changes by the caller show through
        // here.
        this.params = params;
        this.types = types;
        this.returnType = returnType;
        this.description = description;
    }

    public final String getName() {
        return name;
    }

    public final List getParams() {
        return params;
    }

    /**
     * Returns the stored array itself; writing into it changes this signature.
     */
    public final Class[] getTypes() {
        return types;
    }

    public final String getReturnType() {
        return returnType;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isVerbose() {
        return verbose;
    }
}
