/*
 * Checks NUsuario.incluir with JPA. The user built by novoUsuario carries one role on seeded
 * branch 1 through the composite-key link entity, and the test reads the resulting rows over a
 * direct JDBC connection. A second insert of the same login and an insert without a password must
 * both throw InclusaoUsuarioException.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EPapel;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.entidade.EUsuarioFilialPapel;
import br.com.zenmeren.nfe.negocio.NUsuario;
import br.com.zenmeren.nfe.negocio.exception.InclusaoUsuarioException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Inclusao de usuario com papel numa filial (chave composta), senha guardada como hash e login
 * repetido recusado.
 */
class PersistenciaUsuarioTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base) VALUES (1, 'Empresa', 'Empresa', '10000001')",
				"INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio) VALUES (1, '10000001000110', 1, 1)");
	}

	@AfterEach
	void fechar() {
		// Closes the entity manager that JpaDaoImplJse holds as current, after each test.
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	@Test
	void incluiUsuarioComPapelNaFilial() throws Exception {
		NUsuario negocio = new NUsuario();
		negocio.incluir(novoUsuario("maria"));

		// The row with nome_papel 'ppl_gerente' shows that EPapel.PAPEL.GERENTE names that role
		// and that the link was written with both the user key and the branch key.
		assertEquals(1, contar("SELECT count(*) FROM nfe_usuario_papel_filial WHERE nome_usuario = 'maria'"
				+ " AND id_filial = 1 AND nome_papel = 'ppl_gerente'"));
		// novoUsuario sets neither ativo nor dataSenha, so these values come from the insertion
		// path, not from the test.
		assertEquals(1, contar("SELECT count(*) FROM usuario WHERE nome_usuario = 'maria' AND ativo AND data_senha IS NOT NULL"));
		// A row whose stored password differs from the plain 's3nha' shows the password was not
		// written as given.
		assertNotEquals(0, contar("SELECT count(*) FROM usuario WHERE nome_usuario = 'maria' AND senha <> 's3nha'"));

		assertThrows(InclusaoUsuarioException.class, () -> negocio.incluir(novoUsuario("maria")));
		// A new login is used, so the refusal can only come from the null password and not from
		// the duplicate check.
		EUsuario semSenha = novoUsuario("jose");
		semSenha.setSenha(null);
		assertThrows(InclusaoUsuarioException.class, () -> negocio.incluir(semSenha));
	}

	private static EUsuario novoUsuario(String login) {
		EUsuario usuario = new EUsuario();
		usuario.setLogin(login);
		usuario.setUsername("Maria");
		usuario.setSenha("s3nha");
		usuario.setSenhaConfirmacao("s3nha");
		EFilial filial = new EFilial();
		filial.setId(1L);
		EPapel papel = new EPapel();
		papel.setNome(EPapel.PAPEL.GERENTE.getNome());
		// The link entity points back to the user and to a filial with only its id set, which is
		// the seeded branch 1.
		EUsuarioFilialPapel papelNaFilial = new EUsuarioFilialPapel();
		papelNaFilial.setUsuario(usuario);
		papelNaFilial.setFilial(filial);
		papelNaFilial.setPapel(papel);
		List<EUsuarioFilialPapel> papeis = new ArrayList<EUsuarioFilialPapel>();
		papeis.add(papelNaFilial);
		usuario.setFiliaisPapeis(papeis);
		return usuario;
	}

	private static int contar(String sql) throws Exception {
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}
}
