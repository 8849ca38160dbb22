/*
 * Protobuf-lite style builder for MessageImpl. Fields are set directly or merged in from another
 * message or a coded input stream, and their presence is tracked in a bit mask. buildPartial
 * copies the fields into a new message and remaps the mask to the message's layout. The builder
 * uses 0x100 to mark that its items list is a private mutable copy, so width and height sit at
 * 0x200 and 0x400 here but at 0x100 and 0x200 in the message. build adds an initialization check,
 * and clone rebuilds a fresh builder from a partial build.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class MessageBuilder extends MessageBuilderBase implements MessageBuilderOwner {

    /**
     * Presence bits: 0x1 to 0x80 for kind through options, 0x100 for an owned mutable items list,
     * 0x200 for width, 0x400 for height.
     */
    public int bits;
    public FieldType kind;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public int intValue;
    public int offset;
    public int index;
    public Options options;
    public List items;
    public int width;
    public int height;

    /**
     * Starts with BYTE kind, default options and a shared immutable empty list, so items must be
     * copied before anything is added.
     */
    public static MessageBuilder create() {
        MessageBuilder builder = new MessageBuilder();
        builder.kind = FieldType.BYTE;
        builder.options = Options.DEFAULT_INSTANCE;
        builder.items = Collections.emptyList();
        return builder;
    }

    public final MessageImpl buildPartial() {
        MessageImpl result = new MessageImpl(this);
        int from = bits;
        int to = 0;
        if ((from & 0x1) == 0x1) to |= 0x1;
        result.kind = kind;
        if ((from & 0x2) == 0x2) to |= 0x2;
        result.longValue = longValue;
        if ((from & 0x4) == 0x4) to |= 0x4;
        result.floatValue = floatValue;
        if ((from & 0x8) == 0x8) to |= 0x8;
        result.doubleValue = doubleValue;
        if ((from & 0x10) == 0x10) to |= 0x10;
        result.intValue = intValue;
        if ((from & 0x20) == 0x20) to |= 0x20;
        result.offset = offset;
        if ((from & 0x40) == 0x40) to |= 0x40;
        result.index = index;
        if ((from & 0x80) == 0x80) to |= 0x80;
        result.options = options;
        // Freezes the owned list and drops the ownership bit. Message and builder then share an
        // unmodifiable list, and the next merge that appends copies it again.
        if ((bits & 0x100) == 0x100) {
            items = Collections.unmodifiableList(items);
            bits = (bits & ~0x100);
        }
        result.items = items;
        // Builder bit 0x200 maps to message bit 0x100. For example, builder bits 0x601 become
        // message bits 0x301.
        if ((from & 0x200) == 0x200) to |= 0x100;
        result.width = width;
        if ((from & 0x400) == 0x400) to |= 0x200;
        result.height = height;
        result.bits = to;
        return result;
    }

    public final void mergeFrom(MessageImpl other) {
        // Merging the default instance changes nothing, not even unknown fields.
        if (other == MessageImpl.DEFAULT_INSTANCE) return;
        int flags = other.bits;
        if ((flags & 0x1) == 0x1) {
            FieldType incomingKind = other.kind;
            // Null check: a null kind throws before the presence bit is set.
            incomingKind.getClass();
            bits |= 0x1;
            kind = incomingKind;
        }
        if ((flags & 0x2) == 0x2) {
            long incomingLong = other.longValue;
            bits |= 0x2;
            longValue = incomingLong;
        }
        if ((flags & 0x4) == 0x4) {
            float incomingFloat = other.floatValue;
            bits |= 0x4;
            floatValue = incomingFloat;
        }
        if ((flags & 0x8) == 0x8) {
            double incomingDouble = other.doubleValue;
            bits |= 0x8;
            doubleValue = incomingDouble;
        }
        if ((flags & 0x10) == 0x10) {
            int incomingInt = other.intValue;
            bits |= 0x10;
            intValue = incomingInt;
        }
        if ((flags & 0x20) == 0x20) {
            int incomingOffset = other.offset;
            bits |= 0x20;
            offset = incomingOffset;
        }
        if ((flags & 0x40) == 0x40) {
            int incomingIndex = other.index;
            bits |= 0x40;
            index = incomingIndex;
        }
        if ((flags & 0x80) == 0x80) {
            Options incomingOptions = other.options;
            // When both sides carry non-default options they are merged field by field through an
            // OptionsBuilder; otherwise the incoming options replace the current ones.
            if ((bits & 0x80) == 0x80 && options != Options.DEFAULT_INSTANCE) {
                OptionsBuilder merger = new OptionsBuilder((byte) 0);
                merger.items = Collections.emptyList();
                merger.mergeFrom(options);
                merger.mergeFrom(incomingOptions);
                options = merger.commit();
            } else {
                options = incomingOptions;
            }
            bits |= 0x80;
        }
        // Items are appended, not replaced. An empty builder list adopts the other message's list
        // without copying and clears the ownership bit; otherwise the list is copied once into an
        // ArrayList before appending.
        if (!other.items.isEmpty()) {
            if (items.isEmpty()) {
                items = other.items;
                bits = (bits & ~0x100);
            } else {
                if ((bits & 0x100) != 0x100) {
                    items = new ArrayList<>(items);
                    bits |= 0x100;
                }
                items.addAll(other.items);
            }
        }
        // Message bits 0x100 and 0x200 land in builder bits 0x200 and 0x400.
        if ((flags & 0x100) == 0x100) {
            int incomingWidth = other.width;
            bits |= 0x200;
            width = incomingWidth;
        }
        if ((flags & 0x200) == 0x200) {
            int incomingHeight = other.height;
            bits |= 0x400;
            height = incomingHeight;
        }
        unknownFields = unknownFields.concat(other.unknownFields);
    }

    @Override
    public final MessageBuilderBase mergeFrom(CodedInput input, ExtensionLookup extensions) throws IOException {
        MessageImpl parsed = null;
        try {
            parsed = new MessageImpl(input, extensions);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (MessageImpl) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Runs on success and on InvalidProtocolBufferException, so the parsed or partial
            // message is merged before the exception propagates. Any other IOException leaves
            // parsed null, and nothing is merged.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    @Override
    public final MessageResult build() {
        MessageImpl commit = buildPartial();
        // Throws when required fields are missing; buildPartial returns the message regardless.
        if (!commit.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return commit;
    }

    @Override
    public final Object clone() {
        // The partial build also freezes this builder's items list, so both builders share it
        // until one of them appends.
        MessageBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final MessageBuilderBase mergeFrom(LiteMessage other) {
        // Any LiteMessage that is not a MessageImpl fails the cast with ClassCastException.
        mergeFrom((MessageImpl) other);
        return this;
    }
}
