package proto.experiment;

import d.b.e.b1;
import d.b.e.t0;
import d.b.e.z;

/**
 * Protobuf lite message.
 */
public final class ExperimentMessage extends z<ExperimentMessage, ExperimentMessage.Builder> implements t0 {

    private ExperimentMessage() {
        // empty constructor for protobuf
    }

    @Override
    protected final Object r(z.f_2 method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExperimentMessage();
            }
            case NEW_BUILDER: {
                return new ExperimentMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "experimentId_"
                };
                String info = "";
                return z.z(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                b1<ExperimentMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ExperimentMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final ExperimentMessage DEFAULT_INSTANCE;

    static {
        ExperimentMessage defaultInstance =
                new ExperimentMessage();
        DEFAULT_INSTANCE = defaultInstance;
        z.E(ExperimentMessage.class, defaultInstance);
    }

    private static volatile b1<ExperimentMessage> PARSER;

    public static final class Builder extends
            z.a<ExperimentMessage, Builder> implements
            t0 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
