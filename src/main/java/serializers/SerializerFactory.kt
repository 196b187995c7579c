/*
 * Defines factories that build a serializer from the serializers of a type's arguments. It has two
 * fixed variants: one throws NullPointerException on every call, and the other always returns
 * null.
 */
package serializers

import kotlinx.serialization.KSerializer

abstract class SerializerFactory {
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class ThrowingSerializerFactory : SerializerFactory() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            throw NullPointerException()
        }
    }

    class EmptySerializerFactory : SerializerFactory() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? = null

        // Any two instances are considered equal.
        override fun equals(other: Any?): Boolean = other is EmptySerializerFactory

        /**
         * The hash comes from the class, so it agrees with the class-based equals and equal
         * instances share a hash.
         */
        override fun hashCode(): Int = EmptySerializerFactory::class.hashCode()
    }
}
