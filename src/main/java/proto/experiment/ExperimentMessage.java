/*
 * Defines a protobuf-lite message type whose runtime behaviour goes through dynamicMethod, which
 * the protobuf runtime calls for new instances, builders, field metadata, the shared default
 * instance and a parser. A single default instance is created and registered when the class loads,
 * and both Builder and the parser are built on it. No field accessors are declared.
 */
package proto.experiment;

import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf lite message.
 */
public final class ExperimentMessage extends GeneratedMessageLite<ExperimentMessage, ExperimentMessage.Builder> implements MessageLiteOrBuilder {

    /**
     * Private, so instances are only created from within this class.
     */
    private ExperimentMessage() {
        // empty constructor for protobuf
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExperimentMessage();
            }
            case NEW_BUILDER: {
                return new ExperimentMessage.Builder();
            }
            // The object array lists the backing field name that the runtime pairs with the
            // message info.
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "experimentId_"
                };
                String info = "";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking: the volatile PARSER is read once without a lock, then
            // re-read under the class lock so concurrent first calls create only one parser.
            case GET_PARSER: {
                Parser<ExperimentMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ExperimentMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Always reports the message as initialized.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            // Nothing is stored here, so the set request is ignored.
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Any method kind not handled above reaches this throw.
        throw new UnsupportedOperationException();
    }

    private static final ExperimentMessage DEFAULT_INSTANCE;

    static {
        // Runs at class load, before any builder or parser can be made, since both depend on
        // DEFAULT_INSTANCE.
        ExperimentMessage defaultInstance =
                new ExperimentMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ExperimentMessage.class, defaultInstance);
    }

    /**
     * volatile so a parser published by one thread is fully visible to threads that read it
     * outside the lock.
     */
    private static volatile Parser<ExperimentMessage> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<ExperimentMessage, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // Every builder starts from the shared default instance.
            super(DEFAULT_INSTANCE);
        }
    }
}
