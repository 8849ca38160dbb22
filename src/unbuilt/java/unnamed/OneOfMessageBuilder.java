/*
 * Builds one of two generated protobuf message types, chosen by a kind byte fixed at construction.
 * Both types carry two optional ints, and each int has a presence bit in bitField. Values come in
 * through mergeFrom, either from an already built message or from a parsed stream, and every merge
 * copies only fields flagged as present. build snapshots the current values with buildFirst or
 * buildSecond and rejects a result that is not initialized. clone builds a fresh builder of the
 * same kind from such a snapshot.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class OneOfMessageBuilder extends MessageBuilder implements MessageBuilderOwner {
    /**
     * 0 selects OneOfData and any other value selects SecondOneOfData; every switch in this class
     * uses that same split.
     */
    public final byte kind;

    /**
     * Bit 0x1 marks firstValue as set and bit 0x2 marks secondValue as set.
     */
    public int bitField;
    public int firstValue;
    public int secondValue;

    /**
     * Builds through buildFirst or buildSecond and then throws UninitializedMessageException if
     * the result reports it is not initialized; calling buildFirst or buildSecond directly skips
     * that check.
     */
    @Override
    public MessageResult build() {
        switch (kind) {
            case 0: {
                OneOfData buildOneOfData = buildFirst();
                if (!buildOneOfData.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return buildOneOfData;
            }
            default: {
                SecondOneOfData buildSecond = buildSecond();
                if (!buildSecond.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return buildSecond;
            }
        }
    }

    /**
     * Copies by way of a built snapshot: the new builder of the same kind merges that snapshot, so
     * it takes over only the fields whose presence bit is set, together with those bits.
     */
    @Override
    public Object clone() {
        switch (kind) {
            case 0: {
                OneOfMessageBuilder OneOfMessageBuilder = new OneOfMessageBuilder((byte) 0);
                OneOfMessageBuilder.mergeFirst(this.buildFirst());
                return OneOfMessageBuilder;
            }
            default: {
                OneOfMessageBuilder OneOfMessageBuilder = new OneOfMessageBuilder((byte) 1);
                OneOfMessageBuilder.mergeSecond(this.buildSecond());
                return OneOfMessageBuilder;
            }
        }
    }

    /**
     * Parses a whole message by constructing it directly from the input, then merges it here. On
     * InvalidProtocolBufferException, the partly read message attached to the exception is merged
     * before the exception is rethrown, so fields read before the failure stay in this builder.
     */
    @Override
    public MessageBuilder mergeFrom(ProtoInput input, ExtensionLookup extensionRegistry) {
        try {
            switch (kind) {
                case 0: {
                    OneOfData unfinished = null;
                    OneOfData parsed;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            OneOfData.PARSER.getClass();
                            parsed = new OneOfData(input);
                        } catch (InvalidProtocolBufferException ex) {
                            unfinished = (OneOfData) ex.unfinishedMessage;
                            throw ex;
                        }
                    } catch (Throwable ex) {
                        // keep whatever was read before the failure
                        if (unfinished != null) {
                            mergeFirst(unfinished);
                        }
                        throw ex;
                    }
                    mergeFirst(parsed);
                    return this;
                }
                default: {
                    SecondOneOfData unfinished = null;
                    SecondOneOfData parsed;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            SecondOneOfData.PARSER.getClass();
                            parsed = new SecondOneOfData(input);
                        } catch (InvalidProtocolBufferException ex) {
                            unfinished = (SecondOneOfData) ex.unfinishedMessage;
                            throw ex;
                        }
                    } catch (Throwable ex) {
                        if (unfinished != null) {
                            mergeSecond(unfinished);
                        }
                        throw ex;
                    }
                    mergeSecond(parsed);
                    return this;
                }
            }
        } catch (Throwable ex2) {
            throw rethrow$(ex2);
        }
    }

    /**
     * The argument must be the message type that matches kind; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public MessageBuilder mergeFrom(ProtoMessage message) {
        switch (kind) {
            case 0: {
                this.mergeFirst((OneOfData) message);
                return this;
            }
            default: {
                this.mergeSecond((SecondOneOfData) message);
                return this;
            }
        }
    }

    public OneOfMessageBuilder(byte kind) {
        this.kind = kind;
    }

    /**
     * Copies both values whatever their bits say, but sets only the presence bits that are set
     * here. For example, bitField 0x2 gives a message with secondValue flagged and firstValue
     * copied but unflagged.
     */
    public OneOfData buildFirst() {
        int from_bitField = this.bitField;
        int to_bitField = 0;
        OneOfData newly_built = new OneOfData(this);
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        newly_built.firstValue = this.firstValue;
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        newly_built.secondValue = this.secondValue;
        newly_built.bitField = to_bitField;
        return newly_built;
    }

    /**
     * Same copying rules as buildFirst, producing the other message type.
     */
    public SecondOneOfData buildSecond() {
        int from_bitField = this.bitField;
        int to_bitField = 0;
        SecondOneOfData newly_built = new SecondOneOfData(this);
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        newly_built.firstValue = this.firstValue;
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        newly_built.secondValue = this.secondValue;
        newly_built.bitField = to_bitField;
        return newly_built;
    }

    /**
     * Overwrites only the fields whose bit is set in the other message and sets the same bit here;
     * fields that are unset there keep this builder's values. For example, other bitField 0x1 with
     * firstValue 7 sets firstValue to 7 and bit 0x1, and leaves secondValue and bit 0x2 as they
     * were.
     */
    public void mergeFirst(OneOfData other_message) {
        // Identity check against the shared default instance: merging that instance changes
        // nothing, not even the unknown fields.
        if (other_message == OneOfData.DEFAULT_INSTANCE) {
            return;
        }
        if ((other_message.bitField & 0x1) == 0x1) {
            int first_id = other_message.firstValue;
            this.bitField |= 0x1;
            this.firstValue = first_id;
        }
        if ((other_message.bitField & 0x2) == 0x2) {
            int second_id = other_message.secondValue;
            this.bitField |= 0x2;
            this.secondValue = second_id;
        }
        // Unknown fields pile up: each merge concatenates the other message's unknown fields after
        // the ones already held.
        this.unknownFields = this.unknownFields.concat(other_message.unknownFields);
    }

    /**
     * Same merge rules as mergeFirst, for the other message type.
     */
    public void mergeSecond(SecondOneOfData other_message) {
        if (other_message == SecondOneOfData.DEFAULT_INSTANCE) {
            return;
        }
        if ((other_message.bitField & 0x1) == 0x1) {
            int first_id = other_message.firstValue;
            this.bitField |= 0x1;
            this.firstValue = first_id;
        }
        if ((other_message.bitField & 0x2) == 0x2) {
            int second_id = other_message.secondValue;
            this.bitField |= 0x2;
            this.secondValue = second_id;
        }
        this.unknownFields = this.unknownFields.concat(other_message.unknownFields);
    }

    /**
     * Throws the given Throwable as an unchecked type through an erased generic cast. It never
     * returns; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
