/*
 * Builds VersionRequirement messages from six optional fields, each tracked by one presence bit:
 * 0x1 major, 0x2 minor, 0x4 level, 0x8 patch, 0x10 errorCode, 0x20 versionKind. buildPartial
 * copies every field and the set bits into a new message, and build also rejects an uninitialized
 * result. mergeFrom copies only fields whose bit is set in the source. readFrom parses from a
 * coded stream and merges whatever was parsed, even when parsing fails partway, before the error
 * propagates.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class VersionRequirementBuilder extends MessageBuilder implements MessageBuilderOwner {
    /**
     * A set bit means the field was assigned by a merge; unset fields are still copied but not
     * marked present.
     */
    public int bitField;
    public int major;
    public int minor;
    public RequirementLevel level;
    public int patch;
    public int errorCode;
    public VersionKind versionKind;

    @Override
    public final Object clone() {
        // The copy starts with level ERROR and kind LANGUAGE_VERSION, then merges a snapshot of
        // this builder, so only fields with set bits overwrite those defaults.
        VersionRequirementBuilder newInstance = new VersionRequirementBuilder();
        newInstance.level = RequirementLevel.ERROR;
        newInstance.versionKind = VersionKind.LANGUAGE_VERSION;
        newInstance.mergeFrom(this.buildPartial());
        return newInstance;
    }

    @Override
    public final MessageResult build() {
        VersionRequirement result = this.buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return result;
    }

    @Override
    public final MessageBuilder readFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) {
        try {
            VersionRequirement parsedMessage = null;
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                VersionRequirement.PARSER.getClass();
                parsedMessage = new VersionRequirement(input);
            } catch (InvalidProtocolBufferException e) {
                // A parse error carries the partly parsed message; the finally block merges it
                // before the error is rethrown.
                parsedMessage = (VersionRequirement) e.a;
                throw e;
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable undeclared) {
            // Rethrows checked parse errors unchanged instead of wrapping them.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final MessageBuilder mergeMessage(MessageLite message) {
        this.mergeFrom((VersionRequirement) message);
        return this;
    }

    public final VersionRequirement buildPartial() {
        VersionRequirement result = new VersionRequirement(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // Field values are copied whether or not their bit is set; only the bits decide which
        // count as present, e.g. bitField 0x5 marks major and level.
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        result.major = major;
        int ignored = 5 | 2;
        if ((from_bitField & 0x00000002) == 0x00000002) {
            to_bitField |= 0x00000002;
        }
        result.minor = minor;
        if ((from_bitField & 0x00000004) == 0x00000004) {
            to_bitField |= 0x00000004;
        }
        result.level = level;
        if ((from_bitField & 0x00000008) == 0x00000008) {
            to_bitField |= 0x00000008;
        }
        result.patch = patch;
        if ((from_bitField & 0x00000010) == 0x00000010) {
            to_bitField |= 0x00000010;
        }
        result.errorCode = errorCode;
        if ((from_bitField & 0x00000020) == 0x00000020) {
            to_bitField |= 0x00000020;
        }
        result.versionKind = versionKind;
        result.bitField = to_bitField;
        return result;
    }

    public final void mergeFrom(VersionRequirement other) {
        // Merging the default instance changes nothing, including unknown fields.
        if (other == VersionRequirement.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField & 0x00000001) == 0x00000001) {
            this.bitField |= 0x00000001;
            this.major = other.major;
        }
        if ((other.bitField & 0x00000002) == 0x00000002) {
            this.bitField |= 0x00000002;
            this.minor = other.minor;
        }
        if ((other.bitField & 0x00000004) == 0x00000004) {
            RequirementLevel level = other.level;
            // getClass forces a NullPointerException if the source's level is null while its bit
            // is set; versionKind is checked the same way below.
            level.getClass();
            this.bitField |= 0x00000004;
            this.level = level;
        }
        if ((other.bitField & 0x00000008) == 0x00000008) {
            this.bitField |= 0x00000008;
            this.patch = other.patch;
        }
        if ((other.bitField & 0x00000010) == 0x00000010) {
            this.bitField |= 0x00000010;
            this.errorCode = other.errorCode;
        }
        if ((other.bitField & 0x00000020) == 0x00000020) {
            VersionKind kind = other.versionKind;
            kind.getClass();
            this.bitField |= 0x00000020;
            this.versionKind = kind;
        }
        // Unknown fields from the source are appended after this builder's own.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
