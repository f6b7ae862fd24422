package br.com.zenmeren.afp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.ClassUtils;

/**
 * Fabrica de objetos: {@link #get(Class)} devolve uma instancia compartilhada por classe e
 * {@link #create(Class, Object...)} uma nova. Ambos alcancam construtores privados. Segura entre
 * threads e pronta desde a carga da classe (pode ser usada em inicializadores estaticos).
 */
public final class FactoryUtil {
	private static final FactoryUtil FACTORY = new FactoryUtil();

	private final ConcurrentMap<Class<?>, Object> instancias = new ConcurrentHashMap<Class<?>, Object>();

	private FactoryUtil() {
	}

	public static FactoryUtil getFactory() {
		return FACTORY;
	}

	/**
	 * @return a instancia unica da classe, criada pelo construtor sem argumentos na primeira chamada
	 */
	public <T> T get(Class<T> classe) {
		Object instancia = this.instancias.get(classe);
		if (instancia == null) {
			// o construtor pode pedir outras instancias a esta fabrica: nada de computeIfAbsent aqui
			synchronized (classe) {
				instancia = this.instancias.get(classe);
				if (instancia == null) {
					instancia = create(classe);
					this.instancias.put(classe, instancia);
				}
			}
		}
		return classe.cast(instancia);
	}

	/**
	 * @param args argumentos do construtor; escolhe o primeiro construtor (de qualquer visibilidade)
	 *          cujos parametros os aceitem
	 * @return uma nova instancia
	 * @throws IllegalArgumentException se nenhum construtor aceitar os argumentos
	 * @throws IllegalStateException se o construtor falhar
	 */
	public <T> T create(Class<T> classe, Object... args) {
		Object[] argumentos = args == null ? new Object[0] : args;
		for (Constructor<?> c : classe.getDeclaredConstructors()) {
			if (aceita(c.getParameterTypes(), argumentos)) {
				try {
					c.setAccessible(true);
					return classe.cast(c.newInstance(argumentos));
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Falha ao criar " + classe.getName(), e.getCause());
				} catch (InstantiationException | IllegalAccessException e) {
					throw new IllegalStateException("Falha ao criar " + classe.getName(), e);
				}
			}
		}
		throw new IllegalArgumentException("Nenhum construtor de " + classe.getName() + " aceita "
				+ argumentos.length + " argumento(s) informado(s)");
	}

	private static boolean aceita(Class<?>[] tipos, Object[] args) {
		if (tipos.length != args.length)
			return false;
		for (int i = 0; i < tipos.length; i++) {
			if (args[i] == null ? tipos[i].isPrimitive() : !ClassUtils.isAssignable(args[i].getClass(), tipos[i], true))
				return false;
		}
		return true;
	}
}
