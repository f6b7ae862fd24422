/*
 * Reads configuration values for CNPJ 77888999000106 from `nfe_parametro` rows at each level. The
 * rows are keyed by full CNPJ, CNPJ base, group (`GRP_7`, whose list holds base 77888999),
 * `GLOBAL` and user login. Each test sees only these rows, because the schema is rebuilt and the
 * Ehcache caches are cleared first. Each assertion picks a key that is set at a different level,
 * to show which level wins. A key with no row at any level shows the key's default.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.KeyedConfigAmbiente;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.UsuarioConfig;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.util.UCpfCnpj;

import net.sf.ehcache.CacheManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * A configuracao de um CNPJ vem de NFE_PARAMETRO na ordem CNPJ completo, CNPJ base, grupo, global
 * e por fim o padrao da chave.
 */
class PersistenciaConfiguracaoTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		CacheManager.getInstance().clearAll();
		BancoDeTeste.executar(
				"INSERT INTO usuario (nome_usuario, nome, data_senha) VALUES ('dono', 'Dono', CURRENT_DATE)",
				"INSERT INTO grupo_cpf_cnpj (id_grupo_cpf_cnpj, nome_grupo, login_usuario_dono) VALUES (7, 'Grupo', 'dono')",
				"INSERT INTO grupo_cpf_cnpj_list (id_grupo, id_grupo_cpf_cnpj, cpf_cnpj) VALUES (1, 7, '77888999')",
				"INSERT INTO nfe_parametro (nome, chave, valor) VALUES"
						+ " ('GLOBAL', 'EMAIL_SUPORTE', 'suporte@global.test'),"
						+ " ('GLOBAL', 'SESSION_TIMEOUT_MIN', '45'),"
						+ " ('GLOBAL', 'QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO', '20'),"
						+ " ('GRP_7', 'QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO', '10'),"
						+ " ('77888999', 'EMAIL_SUPORTE', 'suporte@base.test'),"
						+ " ('77888999000106', 'EMAIL_DESTINATARIO_NOTAS_EMITIDAS', 'a@x.test, b@x.test'),"
						+ " ('77888999000106', 'IS_RECEBE_DFE_CLOUD', 'true'),"
						+ " ('dono', 'SKIN_IMPRESSAO', 'escuro')");
	}

	@AfterEach
	void fechar() {
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	@Test
	void configuracaoHierarquicaDoCnpj() {
		// `true` turns on the hierarchical lookup.
		KeyedConfigAmbiente config = EmpresaConfig.getInstance(new UCpfCnpj("77888999000106"), true);

		assertEquals("a@x.test,b@x.test", config.getString(EmpresaConfig.EMPRESA_KEYS.EMAIL_DESTINATARIO_NOTAS_EMITIDAS));
		assertEquals("suporte@base.test", config.getString(MEConfig.ME_KEYS.EMAIL_SUPORTE));
		// The group value 10 overrides the global 20.
		assertEquals(10, config.getInt(MEConfig.ME_KEYS.QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO));
		// Only the global level has this key.
		assertEquals(45, config.getInt(MEConfig.ME_KEYS.SESSION_TIMEOUT_MIN));
		// No row exists for this key, so 25 comes from the key's default.
		assertEquals(25, config.getInt(MEConfig.ME_KEYS.EMAIL_PORTA));

		KeyedConfigAmbiente global = MEConfig.getInstance();
		assertEquals("suporte@global.test", global.getString(MEConfig.ME_KEYS.EMAIL_SUPORTE));
		// The global instance ignores the group's 10 and returns its own 20.
		assertEquals(20, global.getInt(MEConfig.ME_KEYS.QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO));
	}

	/** Por login, com o padrao da chave quando falta; e uma chave ligada em qualquer nivel. */
	@Test
	void configuracaoDoUsuarioEChaveLigadaEmAlgumNivel() {
		EUsuario dono = new EUsuario();
		dono.setLogin("dono");
		UsuarioConfig config = UsuarioConfig.getInstance(dono);
		assertEquals("escuro", config.getString(UsuarioConfig.USUARIO_KEYS.SKIN_IMPRESSAO));
		// The login has no row for this key, so "horizontal" is the key's default.
		assertEquals("horizontal", config.getString(UsuarioConfig.USUARIO_KEYS.LAYOUT_IMPRESSAO));

		// True because the full-CNPJ row sets `IS_RECEBE_DFE_CLOUD` to 'true', although no global
		// row does.
		assertTrue(MEConfig._getInstance().temAlgumaConfigHabilitada(MEConfig.ME_KEYS.IS_RECEBE_DFE_CLOUD));
		assertFalse(MEConfig._getInstance().temAlgumaConfigHabilitada(MEConfig.ME_KEYS.PORTAL_ATIVO));
	}

	/** Sem hierarquia o CNPJ nao herda do grupo nem do global: vale o padrao da chave. */
	@Test
	void configuracaoNaoHierarquicaSoDoCnpj() {
		KeyedConfigAmbiente config = EmpresaConfig.getInstance(new UCpfCnpj("77888999000106"), false);

		// Without the hierarchy, the CNPJ-base row still applies.
		assertEquals("suporte@base.test", config.getString(MEConfig.ME_KEYS.EMAIL_SUPORTE));
		// Returns the default 30 instead of the global 45.
		assertEquals(30, config.getInt(MEConfig.ME_KEYS.SESSION_TIMEOUT_MIN));
	}
}
