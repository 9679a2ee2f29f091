package markdown;

import props.RenderProps;

import java.util.HashMap;

/**
 * Key into RenderProps.values, identified only by its name.
 */
public final class RenderProp {
    public final String name;

    public RenderProp(String name) {
        super();
        this.name = name;
    }

    /**
     * Returns the value stored for this property; throws if none is set.
     */
    public final Object get(RenderProps holder) {
        Object value = holder.values.get(this);
        if (value == null) {
            // The message is the property name, which shows which value was missing.
            throw new NullPointerException(this.name);
        } else {
            return value;
        }
    }

    /**
     * Stores the value for this property, or removes it when the value is null.
     */
    public final void set(RenderProps holder, Object value) {
        HashMap values = holder.values;
        if (value == null) {
            values.remove(this);
        } else {
            values.put(this, value);
        }
    }

    /**
     * Equality uses name alone, so separately created props with the same name read and write the
     * same stored value.
     */
    @Override
    public final boolean equals(@org.jetbrains.annotations.Nullable final Object other) {
        // Проверка на ссылочное равенство
        if (this == other) return true;

        // Проверка на null и класс
        if (other == null || getClass() != other.getClass()) return false;

        // Приведение типа
        RenderProp prop = (RenderProp) other;

        // Сравнение полей
        return name.equals(prop.name);
    }

    /**
     * Must stay consistent with equals because props are used as HashMap keys.
     */
    @Override
    public final int hashCode() {
        return name.hashCode();

    }

    @Override
    public final String toString() {
        return "Prop{" +
                "name='" + name + '\'' +
                '}';
    }

}
