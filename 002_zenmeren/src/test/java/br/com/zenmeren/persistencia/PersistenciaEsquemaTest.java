package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.entidade.ECliente;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EUnidadeCliente;
import br.com.zenmeren.nfe.negocio.NFilial;
import br.com.zenmeren.nfe.negocio.NUnidadeCliente;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * O mapeamento JPA contra o DDL (o Hibernate valida toda tabela e coluna ao subir) e as consultas por
 * exemplo dos objetos de negocio.
 */
class PersistenciaEsquemaTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'SAO PAULO', 'SP', 3550308)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada) VALUES"
						+ " (1, 'Empresa A', 'A', '11222333', TRUE), (2, 'Empresa B', 'B', '44555666', FALSE)",
				"INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio, nome_apresentacao) VALUES"
						+ " (1, '11222333000181', 1, 1, 'Matriz A'), (2, '11222333000262', 1, 1, NULL),"
						+ " (3, '44555666000199', 2, 1, 'Matriz B')",
				"INSERT INTO cliente (id_cliente, razao_social, cpf_cnpj_base, email_administrativo, ativo) VALUES"
						+ " (1, 'Cliente A', '11222333', 'a@cliente.test', TRUE), (2, 'Cliente B', '44555666', 'b@cliente.test', TRUE)",
				"INSERT INTO unidade_cliente (id_unidade, id_cliente, cnpj_unidade, email_principal, pode_alterar_emails_copia,"
						+ " enviar_xml, enviar_pdf, enviar_boleto) VALUES (1, 1, '11222333000181', 'u@cliente.test', FALSE, TRUE, TRUE, TRUE)");
	}

	@AfterEach
	void fechar() {
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	/**
	 * O exemplo (CNPJ e cliente) acha a unidade embora os seus enviar* primitivos (false no
	 * exemplo) sejam true no banco; outro cliente nao acha nada.
	 */
	@Test
	void consultaUnidadePorCnpjECliente() {
		NUnidadeCliente negocio = new NUnidadeCliente();
		ECliente clienteA = new ECliente();
		clienteA.setId(1L);
		EUnidadeCliente unidade = negocio.consultaPorCpfCnpjAndCliente(new UCpfCnpj("11222333000181"), clienteA);
		assertNotNull(unidade);
		assertEquals("u@cliente.test", unidade.getEmailPrincipal());
		assertTrue(unidade.isEnviarXML());

		ECliente clienteB = new ECliente();
		clienteB.setId(2L);
		assertNull(negocio.consultaPorCpfCnpjAndCliente(new UCpfCnpj("11222333000181"), clienteB));
	}

	/**
	 * As filiais de uma empresa, pelo exemplo vazio (nome de apresentacao "" nao filtra) mais o
	 * trecho "and" do chamador; e uma filial pelo CNPJ.
	 */
	@Test
	void listaFiliaisDaEmpresaEConsultaPorCnpj() {
		NFilial negocio = new NFilial();
		EEmpresa empresaA = new EEmpresa();
		empresaA.setId(1L);
		List<EFilial> filiais = negocio.listarFiliais(null, empresaA, null, null).getList();
		assertEquals(2, filiais.size());
		for (EFilial filial : filiais) {
			assertEquals("11222333", filial.getEEmpresa().getCnpjBaseString());
		}

		EFilial exemplo = new EFilial();
		exemplo.setCnpjString("44555666000199");
		EFilial filialB = negocio.consultarObjeto(exemplo);
		assertEquals(Long.valueOf(3), filialB.getId());
		assertEquals("Matriz B", filialB.getNomeApresentacao());
	}
}
