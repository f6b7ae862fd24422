/*
 * Exercises the legacy JDBC PUsuario inside one transaction. A user with two roles is inserted on
 * the seeded branch. The test then reads back the role count, the admin flag, the user with its
 * branches, the total count and paged listings. The seeded user 'bob' is why the totals are 2
 * after 'ana' is inserted.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.com.zenmeren.nfe.entidade.EFilialPapel;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfecentral.persistencia.PUsuario;

import gov.sefaz.persistencia.Transacao;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Usuarios pelo JDBC legado (PUsuario): inclusao com os papeis por filial, leitura com as filiais e
 * paginacao LIMIT/OFFSET.
 */
class PersistenciaUsuarioJdbcTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base) VALUES (1, 'Empresa', 'Empresa', '10000001')",
				"INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio) VALUES (1, '10000001000110', 1, 1)",
				"INSERT INTO parametros_filial (id_parametros_filial, id_filial) VALUES (1, 1)",
				"INSERT INTO usuario (nome_usuario, nome, data_senha) VALUES ('bob', 'Bob', CURRENT_DATE)");
	}

	@Test
	void incluiUsuarioComPapeisELista() throws Exception {
		EUsuario usuario = new EUsuario();
		usuario.setLogin("ana");
		usuario.setUsername("Ana");
		usuario.setSenha("hash");
		usuario.setDataSenha(new Date());
		EFilialPapel filial = new EFilialPapel();
		filial.setId(1L);
		// Two roles on branch 1 give the two rows counted by contarUsuarioPapel; neither is
		// ppl_adm, so isUsuarioAdm is false.
		filial.getPapeis().add("ppl_gerente");
		filial.getPapeis().add("ppl_faturista");
		usuario.addFilial(filial);

		Transacao transacao = new Transacao();
		try {
			PUsuario pusuario = new PUsuario(transacao);
			pusuario.inserir(usuario);

			assertEquals(Long.valueOf(2), pusuario.contarUsuarioPapel(usuario));
			assertFalse(pusuario.isUsuarioAdm(usuario));
			EUsuario lido = pusuario.consultar("ana", false, false);
			assertEquals("Ana", lido.getUsername());
			// Only the branch id was set on the EFilialPapel; the CNPJ read back shows the listing
			// joins to the seeded nfe_filial row.
			assertEquals(1, lido.getListaFiliais().size());
			assertEquals("10000001000110", lido.getListaFiliais().get(0).getCnpjString());

			assertEquals(Long.valueOf(2), pusuario.contar());
			// With both arguments 1 the page holds one of the two users; with nulls no limit
			// applies and both come back.
			List<EUsuario> pagina = pusuario.filtrarUsuario(1, 1);
			assertEquals(1, pagina.size());
			assertEquals(2, pusuario.filtrarUsuario(null, null).size());
		} finally {
			// Closing in finally releases the transaction even when an assertion fails.
			transacao.closeQuietly();
		}
	}
}
