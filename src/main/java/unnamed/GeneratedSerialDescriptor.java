/*
 * Describes a serializable class whose element names and optional flags are added in order after
 * construction, while child serializers, type parameters and the hash code come from three lazy
 * values backed by DescriptorInitializer. The name-to-index map is built only when the last
 * element is added, so until then getElementNames is empty and getElementIndex returns -3 for
 * every name. Element descriptors are read through the child serializers, so equals and
 * getElementDescriptor force that lazy value.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serial descriptor whose elements are registered one by one through {@link #addElement}.
 */
public class GeneratedSerialDescriptor implements SerialDescriptor, GeneratedDescriptor {
    public final String serialName;
    public final SerializerSource origin;

    public final int elementCount;
    /**
     * Index of the most recently added element; -1 means none yet, so the first addElement writes
     * index 0.
     */
    public int indexCounter;
    public final String[] elementNames; // cache for initialized element names

    // Cache for initialized element annotations.
    public final List[] elementAnnotations;

    // Cache for initialized optional flags.
    public final boolean[] elementOptional;

    /**
     * Starts as an empty map and is replaced in one step once every element is known.
     */
    public Map indexByName;

    public final LazyValue childSerializersLazy;
    public final LazyValue typeParametersLazy;
    public final LazyValue hashCodeLazy;

    public GeneratedSerialDescriptor(String serialName, SerializerSource origin, int elementsCount) {
        this.serialName = serialName;
        this.origin = origin;
        elementCount = elementsCount;
        indexCounter = -1;
        elementNames = new String[elementCount];
        // Slots not yet added report this marker from getElementName instead of null.
        for (int i = 0; i < elementNames.length; i++) elementNames[i] = "[UNINITIALIZED]";
        elementAnnotations = new List[elementCount];
        elementOptional = new boolean[elementCount];
        indexByName = EmptyCollections.INSTANCE;
        this.childSerializersLazy = DbCoroutines.lazy(2, new DescriptorInitializer(this, 0));
        this.typeParametersLazy = DbCoroutines.lazy(2, new DescriptorInitializer(this, 1));
        this.hashCodeLazy = DbCoroutines.lazy(2, new DescriptorInitializer(this, 2));
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getElementNames() {
        return this.indexByName.keySet();
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String elementName) {
        Integer num = (Integer) this.indexByName.get(elementName);
        if (num != null) {
            return num.intValue();
        }
        // -3 marks an unknown name, including any name asked for before the last element is added.
        return -3;
    }

    @Override
    public DescriptorKind getKind() {
        return KindConstants.CLASS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The other side must be a GeneratedSerialDescriptor, which makes the later casts of other
        // valid; type parameters are compared element by element with Arrays.equals.
        if (!(other instanceof GeneratedSerialDescriptor)
                || !Equality.areEqual(this.serialName, ((SerialDescriptor) other).getSerialName())
                || !Arrays.equals((SerialDescriptor[]) this.typeParametersLazy.getValue(), (SerialDescriptor[]) ((GeneratedSerialDescriptor) other).typeParametersLazy.getValue())) {
            return false;
        }
        // Element counts are compared before the loop so both sides can be indexed with the same
        // i.
        if (this.elementCount != ((SerialDescriptor) other).getElementsCount()) return false;
        for (int i = 0; i < this.elementCount; i++) {
            if (!Equality.areEqual(this.getElementDescriptor(i).getSerialName(), ((SerialDescriptor) other).getElementDescriptor(i).getSerialName())
                    || !Equality.areEqual(this.getElementDescriptor(i).getKind(), ((SerialDescriptor) other).getElementDescriptor(i).getKind())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getElementsCount() {
        return this.elementCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final List getAnnotations() {
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public final List getElementAnnotations(int index) {
        List annotations = this.elementAnnotations[index];
        // An element without annotations stores null, which reads back as the shared empty list.
        return annotations == null ? EmptyListHolder.INSTANCE : annotations;
    }

    @Override
    public int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return ((KSerializer[]) this.childSerializersLazy.getValue())[index].getDescriptor();
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    public final void addElement(String elementName, boolean isOptional) {
        // There is no bound check, so a call beyond elementCount throws
        // ArrayIndexOutOfBoundsException.
        indexCounter++;
        String[] elementNames = this.elementNames;
        elementNames[indexCounter] = elementName;
        this.elementOptional[indexCounter] = isOptional;
        this.elementAnnotations[indexCounter] = null;
        // With elementCount 3, the third call sets indexCounter to 2, equal to 3 - 1, and builds
        // the map; if two elements share a name, the later index wins because put overwrites.
        if (indexCounter == elementCount - 1) {
            // All elements are known: build the name-to-index lookup.
            HashMap map = new HashMap<>();
            int length = elementNames.length;
            for (int i = 0; i < length; i++) {
                map.put(elementNames[i], i);
            }
            this.indexByName = map;
        }
    }

    @Override
    public String toString() {
        // Joins one formatted entry per index from the range, between the serial name followed by
        // '(' and a closing ')', separated by ', '.
        return IterableUtils.joinToString(CoroutineUtils.range(0, elementCount), ", ", ComposeHelpers.appendStringAndChar(new StringBuilder(), this.serialName, '('), ")", new ElementFormatter(this, 8), 24);
    }
}
