package br.com.zenmeren.persistencia;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Banco dos testes (zenmeren.jdbc.url): cria o banco se faltar, recria o esquema public a partir de
 * sql/zenmeren.sql e faz o Hibernate validar o mapeamento contra ele.
 */
public final class BancoDeTeste {

	private static final Pattern URL = Pattern.compile("(jdbc:postgresql://[^/]+/)([^?]+)(.*)");

	private BancoDeTeste() {
	}

	/**
	 * Recria o esquema. A fabrica JPA fica aberta (fecha-la derrubaria o CacheManager do Ehcache que
	 * as configuracoes tambem usam): o segundo nivel e esvaziado. O Hibernate valida o mapeamento
	 * quando a fabrica e criada, na primeira vez, ja sobre o esquema novo.
	 */
	public static synchronized void recriarEsquema() throws Exception {
		System.setProperty("hibernate.hbm2ddl.auto", "validate");
		JpaDaoImplJse.closeCurrentEntityManager();
		criarBancoSeFaltar();
		String ddl;
		try (InputStream in = BancoDeTeste.class.getResourceAsStream("/sql/zenmeren.sql");
				Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
			ddl = scanner.useDelimiter("\\A").next();
		}
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement()) {
			st.execute("DROP SCHEMA IF EXISTS public CASCADE; CREATE SCHEMA public");
			st.execute(ddl);
		}
		JpaDaoImplJse.getEntityManagerFactory().getCache().evictAll();
	}

	/** Executa comandos SQL (dados de teste). */
	public static void executar(String... comandos) throws Exception {
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement()) {
			for (String comando : comandos) {
				st.execute(comando);
			}
		}
	}

	private static void criarBancoSeFaltar() throws Exception {
		Matcher m = URL.matcher(ConfiguracaoBanco.getUrl());
		if (!m.matches()) {
			return;
		}
		String banco = m.group(2);
		try (Connection conexao = DriverManager.getConnection(m.group(1) + "postgres" + m.group(3),
				ConfiguracaoBanco.getUsuario(), ConfiguracaoBanco.getSenha());
				PreparedStatement ps = conexao.prepareStatement("SELECT 1 FROM pg_database WHERE datname = ?")) {
			ps.setString(1, banco);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					try (Statement st = conexao.createStatement()) {
						st.execute("CREATE DATABASE \"" + banco.replace("\"", "") + "\"");
					}
				}
			}
		}
	}
}
