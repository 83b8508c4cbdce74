package remoteconfig;

/**
 * A single config value that can be read as a string, long, double or boolean.
 */
public interface ConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();

    int getSource();
}
