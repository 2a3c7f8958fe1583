package com.obbefen.vb800.simsensor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The simulated VB800 sensors of this host, built from settings: the file named by the system
 * property vb800.sensors, or else simulated-sensors.properties on the classpath. Each sensor
 * "sensor.N" has a mac, a name, the frequencies (Hz) of its vibration signal, a battery level (%), a
 * firmware version, and its stored readings, oldest first, one every "interval" seconds up to now.
 */
public class SimulatedSensors {

    private static final Map<String, SimulatedSensor> sensors = new LinkedHashMap<>();

    /** Builds the configured sensors and starts them advertising; replaces any earlier ones. */
    public static synchronized List<SimulatedSensor> startAll() {
        sensors.clear();
        Properties settings = load();
        for (String id : settings.getProperty("sensors", "").split(",")) {
            String key = "sensor." + id.trim() + ".";
            if (settings.getProperty(key + "mac") == null) {
                continue;
            }
            SimulatedSensor sensor = new SimulatedSensor(
                    settings.getProperty(key + "mac"),
                    settings.getProperty(key + "name"),
                    ints(settings.getProperty(key + "frequencies", "50")),
                    Integer.parseInt(settings.getProperty(key + "battery", "100")),
                    settings.getProperty(key + "version", "V1.0"),
                    readings(settings.getProperty(key + "readings", ""),
                            Long.parseLong(settings.getProperty(key + "interval", "600"))));
            sensor.start();
            sensors.put(sensor.getMac(), sensor);
        }
        return new ArrayList<>(sensors.values());
    }

    public static synchronized SimulatedSensor get(String mac) {
        return sensors.get(mac);
    }

    private static Properties load() {
        Properties settings = new Properties();
        String file = System.getProperty("vb800.sensors");
        try (InputStream in = file != null ? new FileInputStream(file)
                : SimulatedSensors.class.getResourceAsStream("/simulated-sensors.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the simulated sensor settings", e);
        }
        return settings;
    }

    private static int[] ints(String list) {
        String[] parts = list.split(",");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private static double[] doubles(String list) {
        String[] parts = list.split(",");
        double[] out = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Double.parseDouble(parts[i].trim());
        }
        return out;
    }

    /** "sx,sy,sz ax,ay,az temperature; ..." with the last reading taken now. */
    private static List<SimulatedSensor.Reading> readings(String list, long interval) {
        List<SimulatedSensor.Reading> out = new ArrayList<>();
        String[] items = list.trim().isEmpty() ? new String[0] : list.split(";");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < items.length; i++) {
            String[] fields = items[i].trim().split("\\s+");
            out.add(new SimulatedSensor.Reading(now - (items.length - 1 - i) * interval,
                    doubles(fields[0]), doubles(fields[1]), Float.parseFloat(fields[2])));
        }
        return out;
    }
}
