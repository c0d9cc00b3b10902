// Stand-in of the Bukkit API: values in nested sections, reached by dotted paths, kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * In Bukkit, get without a default falls back to the value given to addDefault; this stub
	 * never reads the defaults here, so such a path gives null unless a save with copyDefaults has
	 * written them in.
	 */
	public Object get(String path) {
		return get(path, null);
	}

	public Object get(String path, Object def) {
		Object node = root;
		for (String key : path.split("\\.", -1)) {
			if (!(node instanceof Map)) {
				return def;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node == null ? def : node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Sets the value, creating the sections on its path; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", -1);
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			for (Map.Entry<String, Object> def : defaults.entrySet()) {
				if (get(def.getKey()) == null) {
					set(def.getKey(), def.getValue());
				}
			}
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			out.write(saveToString());
		} finally {
			out.close();
		}
	}

	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
