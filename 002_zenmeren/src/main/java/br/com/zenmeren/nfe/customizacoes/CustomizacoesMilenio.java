package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;

import java.util.List;

public class CustomizacoesMilenio {
	
	/**
	 * @param med Lista de Medicamentos.
	 * @return Informacao do Lote.
	 */
	public static String getNlote(List<Medicamentos> med){
		return CustomizacoesUtils.getNlote(med);
	}
	
	/**
	 * @param med Lista de Medicamentos.
	 * @return Data de Validade.
	 */
	public static String getDval(List<Medicamentos> med){
		return CustomizacoesUtils.getDval(med);
	}
	
	/**
	 * @param med Lista de Medicamentos.
	 * @return Preco Maximo consumidor.
	 */
	public static Double getVpmc(List<Medicamentos> med){
		return CustomizacoesUtils.getVpmc(med);
	}
	
	/**
	 * Calcula o percentual do desconto 
	 * @param bean produto
	 * @return percentual do desconto.
	 */
	public static Long getDesconto(RDanfeProdutosBean bean){
		try {			
			// Percentage rounded to a whole number: discount 5 over 2 × 25 gives 10. Any exception
			// in the calculation yields 0.
			return Math.round(((bean.getDesconto()/(bean.getQuantidade() * bean.getValorUnitario()))*100));						
		} catch (Exception e) {
			return 0L;
		}				
	}
	
	/**
	 * Calcula o percentual do desconto 
	 * @param bean produto
	 * @return percentual do desconto.
	 */
	public static Double getDescontoDouble(RDanfeProdutosBean bean){
		// Same formula without rounding or exception handling, so failures propagate to the
		// caller.
		return ((bean.getDesconto()/(bean.getQuantidade() * bean.getValorUnitario()))*100);						
	}
}
