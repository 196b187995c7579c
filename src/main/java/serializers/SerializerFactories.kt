/*
 * Holds one process-wide SerializerRegistry, shared through a static field.
 */
package serializers

object SerializerFactories {
    @JvmField
    val instance: SerializerRegistry = SerializerRegistry()
}
