/*
 * Holds the serializer, a function making a coordinator for a file and a function yielding that
 * file, plus a shared lock and the set of files in use.
 */
package app.data;

import java.util.LinkedHashSet;

import functions.NullaryFunction;
import functions.UnaryFunction;

public final class DataStoreConfig {

        public final DataSerializer serializer;
        public final UnaryFunction coordinatorProducer;
        public final NullaryFunction produceFile;

        public DataStoreConfig (DataSerializer serializer, UnaryFunction coordinatorProducer, NullaryFunction produceFile) {
            this.serializer = serializer;
            this.coordinatorProducer = coordinatorProducer;
            this.produceFile = produceFile;
        }
        public static final Object lock = new Object();
        /**
         * Canonical absolute paths of opened files, read and changed only under lock.
         */
        public static final LinkedHashSet activePaths = new LinkedHashSet();
    }
