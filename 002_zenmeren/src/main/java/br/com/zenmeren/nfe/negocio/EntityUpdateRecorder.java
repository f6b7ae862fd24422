/*
 * Finds which persisted fields of an annotated object graph changed since a baseline and writes
 * them back with SQL updates. The constructor takes a deep copy of the object by serialization as
 * the baseline. update compares that copy with the live object by reflection on public getters,
 * walking @Entity classes, their @Entity superclasses and the elements of collection getters. Each
 * changed entity becomes one update statement whose parameter values are encoded inline after each
 * question mark. applyUpdate parses that encoding back out, binds the values and runs all
 * statements in one transaction, recording failure in lastUpdateFailed instead of throwing.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.util.exception.ErroException;

import gov.sefaz.persistencia.Transacao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;

public class EntityUpdateRecorder {

	/**
	 * Baseline copy; replaced only by update(true) after a write that did not fail, and null if
	 * serialization failed.
	 */
	private Object original;
	/**
	 * The caller's own object; edits made to it after construction are what update detects.
	 */
	private final Object liveObject;
	/**
	 * Reset and set by applyUpdate on each run; update(true) reads it to decide whether to retake
	 * the baseline.
	 */
	private boolean lastUpdateFailed;
	private static Logger log = Logger.getLogger(EntityUpdateRecorder.class);

	/**
	 * The baseline is taken here, so changes made to the object before construction are never
	 * written.
	 */
	public EntityUpdateRecorder(Object obj) {
		this.liveObject = obj;
		this.original = getSnapshot(this.liveObject);
	}

	public void update() {
		update(false);
	}
	
	/**
	 * With remember true the baseline is retaken after a successful write, so the next call sends only later
	 * changes. Otherwise each call resends everything changed since construction or the last
	 * remembered update.
	 */
	public void update(boolean remember) {
		List<String> queries = buildQueries();
		applyUpdate(queries);

		if (remember && !lastUpdateFailed) {
			this.original = getSnapshot(this.liveObject);
		}
	}

	/**
	 * Returns the statements still carrying their inline type and value markers, which applyUpdate
	 * strips before preparing them.
	 */
	protected List<String> buildQueries() {
		Map<String, TableEntity> diffs = extractDiffs(this.original, this.liveObject);
		return buildQueries(diffs);
	}

	/**
	 * Runs every statement on one connection with autocommit off and commits only after the last
	 * succeeds. Any exception, including a number parse error during binding, skips the commit, is
	 * logged and leaves lastUpdateFailed true. An empty list still opens a transaction and commits
	 * it.
	 */
	private void applyUpdate(List<String> queries) {
		Transacao transacao = new Transacao();
		PreparedStatement stmt = null;

		try {
			lastUpdateFailed = false;
			transacao.setAutoCommit(false);
			for (String sql : queries) {
				// The database receives only the question-mark SQL; the values travel separately
				// through binding.
				stmt = transacao.getConnection().prepareStatement(extractPureSqlOf(sql));
				replaceAllParamsInTheStatement(stmt, extractParamsOf(sql));
				stmt.executeUpdate();
				stmt.close();
			}
			
			transacao.commit(false);
		} catch (Exception e) {
			lastUpdateFailed = true;
			log.error(e.getClass().getName() + ": " + e.getMessage());
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				transacao.close();
			} catch (SQLException | ErroException e) {
				log.fatal(e.getClass().getName() + ": " + e.getMessage());
			}
		}

	}

	/**
	 * Binds in marker order. A marker with no parsable type or value is skipped and does not
	 * advance index; the literal value null is bound as SQL NULL unless the type is String.
	 */
	private void replaceAllParamsInTheStatement(PreparedStatement stmt, List<String> params) throws SQLException, ParseException {
		int index = 1;
		for (String param : params) {
			String type = extractTypeOf(param);
			String value = extractValueOf(param);
			if ((type == null) || (value == null)) {
				continue;
			}
			if (value.equals("null") && !type.equals("String")) {
				stmt.setNull(index++, Types.NULL);
				continue;
			}
			switch (type) {
				case "Long": {
					stmt.setLong(index++, Long.parseLong(value));
					break;
				}
				case "Integer": {
					stmt.setInt(index++, Integer.parseInt(value));
					break;
				}
				case "String": {
					stmt.setString(index++, value);
					break;
				}
				case "Boolean": {
					stmt.setBoolean(index++, Boolean.parseBoolean(value));
					break;
				}
				case "Double": {
					stmt.setDouble(index++, Double.parseDouble(value));
					break;
				}
				// Date and Timestamp values arrive as epoch milliseconds written by
				// addTypeAndValueToSqlParam.
				case "Date": {
					stmt.setDate(index++, new Date(Long.parseLong(value)));
					break;
				}
				case "Timestamp": {
					stmt.setTimestamp(index++, new Timestamp(Long.parseLong(value)));
					break;
				}
				// Object markers, from value types the encoder does not list, bind their text
				// form.
				default: {
					stmt.setObject(index++, value);
				}
			}
		}

	}

	private List<String> buildQueries(Map<String, TableEntity> diffs) {
		List<String> queries = new ArrayList<String>();
		// Statement order follows HashMap iteration, not the order in which entities were visited.
		for (Map.Entry<String, TableEntity> diff : diffs.entrySet()) {
			// Strips the #n suffix that extractDiffs adds to keep repeated tables apart;
			// lastIndexOf keeps any '#' inside the table name itself.
			String tableName = diff.getKey().substring(0, diff.getKey().lastIndexOf('#'));
			TableEntity tableEntity = diff.getValue();
			// Entities with no changed column produce no statement; changed entities without an
			// @Id getter are logged and skipped.
			if (tableEntity.hasColumns()) {
				ColumnEntity id = tableEntity.getId();
				if (id != null) {
					queries.add(buildQuery(tableName, tableEntity.getId(), tableEntity.getColumns()));
				} else {
					log.fatal("Can't update entity " + tableName + " because it has no @Id");
				}
			}
		}
		return queries;
	}

	/**
	 * For table nota with column status changed to Integer 5 and a Long id 7, this yields update
	 * nota set status=?Integer|[5]| where id=?Long|[7]|, which extractPureSqlOf turns into update
	 * nota set status=? where id=?.
	 */
	private String buildQuery(String tableName, ColumnEntity id, Map<String, ColumnEntity> columns) {
		StringBuilder builder = new StringBuilder();
		builder.append("update " + tableName + " set ");

		boolean first = true;
		for (Map.Entry<String, ColumnEntity> column : columns.entrySet()) {
			if (!first) {
				builder.append(", ");
			}
			first = false;

			String colName = column.getKey();
			ColumnEntity colEntity = column.getValue();

			builder.append(colName + "=?");
			builder.append(addTypeAndValueToSqlParam(colEntity.getValue()));
		}

		builder.append(" where " + id.getName() + "=?");
		builder.append(addTypeAndValueToSqlParam(id.getValue()));

		return builder.toString();
	}

	// Encodes a parameter as "Type|[value]|", placed right after its "?" in the query
	private String addTypeAndValueToSqlParam(Object value) {
		if (value instanceof Integer) {
			return "Integer|[" + value + "]|";
		}
		
		if (value instanceof java.util.Date) {
			// A value at local midnight with zero milliseconds is sent as a SQL Date, any other
			// time of day as a Timestamp; both carry epoch milliseconds.
			Calendar data = Calendar.getInstance();
			data.setTime((java.util.Date) value);
			if (data.get(Calendar.MILLISECOND) <= 0 
					&& data.get(Calendar.SECOND) <= 0
					&& data.get(Calendar.MINUTE) <= 0
					&& data.get(Calendar.HOUR_OF_DAY) <= 0) {
				return "Date|[" + data.getTime().getTime() + "]|";
			}

			return "Timestamp|[" + data.getTime().getTime() + "]|";
		}
		if (value instanceof Double) {
			return "Double|[" + value + "]|";
		}
		if (value instanceof Boolean) {
			return "Boolean|[" + value + "]|";
		}
		// Strings are embedded as-is, so the parsing regexes require them to contain no "]|".
		if (value instanceof String) {
			return "String|[" + value + "]|";
		}
		if (value instanceof Long) {
			return "Long|[" + value + "]|";
		}
		// A null value also ends here as "Object|[null]|", which binding sets to SQL NULL.
		return "Object|[" + value + "]|";
	}

	@SuppressWarnings("unused")
	private Object createObject(String classFullName) {
		Object object = null;
		try {
			Class<?> classDefinition = Class.forName(classFullName);
			object = classDefinition.newInstance();
		} catch (InstantiationException e) {
			System.out.println(e);
		} catch (IllegalAccessException e) {
			System.out.println(e);
		} catch (ClassNotFoundException e) {
			System.out.println(e);
		}
		return object;
	}

	@SuppressWarnings("unused")
	private String getValueString(Object value) {
		if (value instanceof String || value instanceof java.util.Date) {
			return "'" + value + "'";
		} else {
			return value + "";
		}
	}

	/**
	 * Annotation types the reflective scan looks for on classes and getters.
	 */
	private static final Class<? extends Annotation> TABLE = Table.class;
	private static final Class<? extends Annotation> ENTITY = Entity.class;
	private static final Class<? extends Annotation> ID = Id.class;
	private static final Class<? extends Annotation> COLUMN = Column.class;
	private static final Class<? extends Annotation> TRANSIENT = Transient.class;
	private static final Class<? extends Annotation> PKJOINCOLUMN = PrimaryKeyJoinColumn.class;
	
	/**
	 * Changes found for one entity instance at one class level: changed columns keyed by column
	 * name, plus its id column.
	 */
	private class TableEntity {
		private final Map<String, ColumnEntity> columns = new HashMap<String, ColumnEntity>();
		private ColumnEntity id;

		public void add(Map.Entry<String, ColumnEntity> entry) {
			this.columns.put(entry.getKey(), entry.getValue());
		}

		public ColumnEntity getId() {
			return id;
		}

		public void setId(ColumnEntity id) {
			this.id = id;
		}

		public boolean hasColumns() {
			if (this.columns.size() != 0)
				return true;
			return false;
		}

		public Map<String, ColumnEntity> getColumns() {
			return columns;
		}

	}

	private class ColumnEntity {
		private final String name;
		private final Object value;
		private final boolean hasId;

		public ColumnEntity(String name, Object value, boolean hasId) {
			this.name = name;
			this.value = value;
			this.hasId = hasId;
		}

		public String getName() {
			return name;
		}

		public Object getValue() {
			return value;
		}

		public boolean isId() {
			return this.hasId;
		}
	}

	/**
	 * Compares using the baseline's class; if the live object's class differs, nothing is reported
	 * and no statement is built.
	 */
	private Map<String, TableEntity> extractDiffs(Object lhs, Object rhs) {
		Map<String, TableEntity> tableDiffs = new HashMap<>();
		if (!lhs.getClass().equals(rhs.getClass())) {
			return tableDiffs;
		}
		extractDiffs(lhs, rhs, lhs.getClass(), tableDiffs);

		return tableDiffs;
	}

	private boolean extractDiffs(Object lhs, Object rhs, Class<?> clazz, Map<String, TableEntity> entities) {
		if (lhs == rhs || (lhs == null) || (rhs == null) || (clazz == null)) {
			return false;
		}

		Map<Class<? extends Annotation>, Map<String, Object>> annotations = scanClassAnnotations(clazz,
				new HashSet<Class<? extends Annotation>>(Arrays.asList(TABLE, ENTITY, PKJOINCOLUMN)));

		boolean isEntity = annotations.containsKey(ENTITY);
		if (isEntity) {
			TableEntity table = new TableEntity();
			String tableName = getAnnotationAttribute(annotations, TABLE, "name", clazz.getSimpleName());
			if (tableName.isEmpty()) {
				tableName = clazz.getSimpleName();
			}
			// Suffixing with the current map size keeps keys unique; the first two entries become,
			// for example, nota#0 and item#1.
			entities.put(tableName + "#" + entities.size(), table);
			
			Map<String, ColumnEntity> c_lhs = scanColumnEntities(lhs, clazz);
			Map<String, ColumnEntity> c_rhs = scanColumnEntities(rhs, clazz);
			
			populateColumnsIfDifferent(c_lhs, c_rhs, table);
			scanOtherEntities(lhs, rhs, clazz, entities);
			
			extractDiffs(lhs, rhs, clazz.getSuperclass(), entities);
		}

		return  isEntity;
	}

	private String getAnnotationAttribute(Map<Class<? extends Annotation>, Map<String, Object>> annotations,
			Class<? extends Annotation> annotation, String attributeName, String defValue) {
		return (annotations.containsKey(annotation) && annotations.get(annotation).containsKey(attributeName)) ? ((String) (annotations
				.get(annotation).get(attributeName))) : defValue;
	}

	private Map<String, ColumnEntity> scanColumnEntities(Object entity, Class<?> clazz) {
		Map<String, ColumnEntity> columns = new HashMap<>();
		for (Method method : clazz.getDeclaredMethods()) {
			Class<?> returnType = method.getReturnType();
			boolean isArray = returnType.isArray();
			if (isArray || Collection.class.isAssignableFrom(returnType) || !isGetter(method) || method.isAnnotationPresent(TRANSIENT)
					|| returnType.isAnnotationPresent(ENTITY)) {
				continue;
			}

			try {
				String colName = (String) getAttributeFromAnnotation(method, COLUMN, "name", method.getName().substring(3));
				Object value = method.invoke(entity);
				
				columns.put(colName, new ColumnEntity(colName, value, method.isAnnotationPresent(ID)));
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				// A getter that throws is logged and its column left out.
				log.fatal(e);
			}

		}

		return columns;
	}

	/**
	 * Column's name defaults to the empty string, so an empty attribute falls back to the
	 * getter-derived name.
	 */
	private Object getAttributeFromAnnotation(Method method, Class<? extends Annotation> annotationType, String attributeName,
			String attributeValueDef) {
		Annotation annotation = method.getAnnotation(annotationType);
		if (annotation != null) {
			Map<String, Object> attributes = getAnnotationAttributes(annotation);
			Object value = attributes.get(attributeName);
			if (!"".equals(value)) {
				return value;
			}
		}
		return attributeValueDef;
	}

	/**
	 * Requires public, no parameters, get followed by an uppercase letter and a non-void return;
	 * isX boolean getters do not qualify, so such properties are never compared.
	 */
	public static boolean isGetter(Method method) {
		if (!Modifier.isPublic(method.getModifiers()) 
				|| method.getParameterTypes().length != 0
				|| !method.getName().matches("^get[A-Z].*")
				|| method.getReturnType().equals(void.class)) {
			return false;
		}
		return true;
	}

	/**
	 * Pairs collection elements by iteration position and diffs each pair using the element's
	 * runtime class. Collections that are null or differ in size are not compared at all, so added
	 * or removed elements produce no statements. Every getter is invoked on both objects, not only
	 * collection getters.
	 */
	private void scanOtherEntities(Object lhs, Object rhs, Class<?> clazz, Map<String, TableEntity> entities) {
		for (Method method : clazz.getDeclaredMethods()) {
			if (!isGetter(method) || method.isAnnotationPresent(TRANSIENT)) {
				continue;
			}

			Object lvalue = null;
			Object rvalue = null;
			try {
				lvalue = method.invoke(lhs);
				rvalue = method.invoke(rhs);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				log.fatal(e);
			}

			if (Collection.class.isAssignableFrom(method.getReturnType())) {
				Collection<?> coll1 = (Collection<?>) lvalue;
				Collection<?> coll2 = (Collection<?>) rvalue;

				if (coll1 != null && coll2 != null && coll1.size() == coll2.size()) {
					Iterator<?> it1 = coll1.iterator();
					Iterator<?> it2 = coll2.iterator();
					while (it1.hasNext() && it2.hasNext()) {
						Object obj1 = it1.next();
						Object obj2 = it2.next();

						extractDiffs(obj1, obj2, obj1.getClass(), entities);
					}
				}

			}
		}
	}

	/**
	 * The id column is always recorded and never placed in the set clause. A column is added only
	 * when its new value is non-null and not equal to the old one, so a field cleared to null is
	 * never written.
	 */
	private void populateColumnsIfDifferent(Map<String, ColumnEntity> oldEntity, Map<String, ColumnEntity> newEntity, TableEntity table) {
		for (Map.Entry<String, ColumnEntity> entry : newEntity.entrySet()) {
			Object newValue = entry.getValue().getValue();
			Object oldValue = oldEntity.get(entry.getKey()).getValue();

			if (entry.getValue().isId()) {
				table.setId(entry.getValue());
				continue;
			}

			if (newValue != null && !newValue.equals(oldValue)) {
				table.add(entry);
			}
		}
	}

	/**
	 * Keeps the attributes of each requested annotation type present on the class, taking the
	 * first occurrence only.
	 */
	private Map<Class<? extends Annotation>, Map<String, Object>> scanClassAnnotations(Class<?> clazz, Set<Class<? extends Annotation>> annotations) {
		Map<Class<? extends Annotation>, Map<String, Object>> found = new HashMap<>();

		for (Annotation annotation : clazz.getAnnotations()) {
			Class<? extends Annotation> type = annotation.annotationType();
			if (annotations.contains(type) && !found.containsKey(type)) {
				found.put(type, getAnnotationAttributes(annotation));
			}
		}
		return found;
	}

	/**
	 * Invokes each annotation element method to read its value; Table's name element, for example,
	 * yields the table name.
	 */
	private Map<String, Object> getAnnotationAttributes(Annotation annotation) {
		Map<String, Object> result = new HashMap<String, Object>();
		for (Method method : annotation.annotationType().getDeclaredMethods()) {
			try {
				result.put(method.getName(), method.invoke(annotation));
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				log.fatal(e);
			}
		}
		return result;
	}

	/**
	 * Deep copy by serializing to a byte array and reading it back; any failure, such as a
	 * non-serializable field, is logged and null returned.
	 */
	private Object getSnapshot(Object obj) {
		Object snapshot = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(obj);

			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream in = new ObjectInputStream(bis);

			snapshot = in.readObject();
		} catch (Exception ex) {
			log.fatal(ex);
		}

		return snapshot;
	}

	/**
	 * Removes each encoded marker, leaving plain question-mark SQL; String.replace removes every
	 * occurrence, so identical markers all go in one pass.
	 */
	private String extractPureSqlOf(String query) {
		for (String param : extractParamsOf(query)) {
			query = query.replace(param, "");
		}
		return query;
	}

	/**
	 * Lazily captures the text after each question mark up to the first ]|, giving Integer|[5]|
	 * and Long|[7]| for the buildQuery example.
	 */
	private static final String patternRegexSqlParam = "[^\\?]*\\?([\\s\\S]*?\\]\\|)";

	/**
	 * Splits a marker into type and value: Integer|[5]| gives Integer and 5.
	 */
	private static final String patternRegexTypeParam = "(.*)\\|\\[(.*)\\]\\|";

	/**
	 * Markers come back in statement order, which binding relies on for its parameter indexes.
	 */
	private List<String> extractParamsOf(String sql) {
		Pattern pattern = Pattern.compile(patternRegexSqlParam);
		Matcher match = pattern.matcher(sql);

		List<String> finded = new ArrayList<String>();

		while (match.find()) {
			finded.add(match.group(1));
		}

		return finded;
	}

	private String extractTypeOf(String sqlParam) {
		Pattern pattern = Pattern.compile(patternRegexTypeParam);
		Matcher match = pattern.matcher(sqlParam);

		if (match.find()) {
			return match.group(1);
		}
		return null;
	}

	private String extractValueOf(String sqlParam) {
		Pattern pattern = Pattern.compile(patternRegexTypeParam);
		Matcher match = pattern.matcher(sqlParam);

		if (match.find()) {
			return match.group(2);
		}
		return null;
	}
}
