/*
 * Immutable descriptor for a named member, holding its owning container, declared type, flags,
 * visibility and whether it is open. The constructor null-checks the owner, type and visibility
 * through getClass before storing anything, so a null in any of them throws NullPointerException,
 * while a null name is accepted. The getters return the stored values, and isSpecial and
 * isImplicit always report false.
 */
package unnamed;

public final class PropertyDescriptor extends ParameterBase {

    public final TypeContainer owner;
    public final String name;
    public final ParameterType declaredType;
    public final int flags;
    public final ParameterVisibility visibility;
    public final boolean isOpen;

  public PropertyDescriptor(TypeContainer owner, String str, ParameterType parameterType, int i, ParameterVisibility parameterVisibility, boolean z) {
        owner.getClass();
        parameterType.getClass();
        parameterVisibility.getClass();
    this.owner = owner;
    this.name = str;
    this.declaredType = parameterType;
    this.flags = i;
    this.visibility = parameterVisibility;
    this.isOpen = z;
  }

    @Override
    public final ParameterType getDeclaredType() {
        return this.declaredType;
    }

    @Override
    public final boolean isSpecial() {
        return false;
    }

    @Override
    public final boolean isOpen() {
        return this.isOpen;
    }

    @Override
    public final ContainerBase getContainer() {
        return this.owner;
    }

    @Override
    public final String getName() {
    return this.name;
  }

    @Override
    public final boolean isImplicit() {
        return false;
  }

    @Override
    public final int getFlags() {
    return this.flags;
  }

    @Override
    public final ParameterVisibility getVisibility() {
        return this.visibility;
    }
}
